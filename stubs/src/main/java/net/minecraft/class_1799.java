// Stand-in for Minecraft's ItemStack: an item, a count and NBT.
package net.minecraft;

public class class_1799 {
	private final class_1792 item;
	public int count;
	private class_2487 nbt;

	public class_1799(class_1792 item, int count) {
		this.item = item;
		this.count = count;
	}

	public class_1792 item() {
		return item;
	}

	public class_2487 method_7948() {
		if (nbt == null) {
			nbt = new class_2487();
		}
		return nbt;
	}
}
