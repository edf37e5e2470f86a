// Stand-in for Minecraft's ItemEntry (its own builder): a loot entry giving one item.
package net.minecraft;

public record class_77(class_1792 item) {
	public static class_77 method_411(class_1792 item) {
		return new class_77(item);
	}

	public class_1799 create() {
		return new class_1799(item, 1);
	}
}
