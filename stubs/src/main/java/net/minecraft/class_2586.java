// Stand-in for Minecraft's BlockEntity.
package net.minecraft;

public class class_2586 {
	private final class_2591<?> type;

	/**
	 * Ignores pos and state, which Minecraft stores.
	 */
	public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
		this.type = type;
	}

	public class_2591<?> type() {
		return type;
	}

	protected void method_11007(class_2487 nbt) {
	}

	public void method_11014(class_2487 nbt) {
	}

	public class_2487 method_38242() {
		class_2487 nbt = new class_2487();
		method_11007(nbt);
		return nbt;
	}
}
