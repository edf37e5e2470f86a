// Stand-in for Minecraft's Blocks: the vanilla blocks the stand-in game knows.
package net.minecraft;

public class class_2246 {
	public static final class_2248 field_10124 = register("air");
	public static final class_2248 field_38420 = register("reinforced_deepslate");

	static {
		register("stone");
	}

	private static class_2248 register(String id) {
		return class_2378.method_10230(class_7923.field_41175, new class_2960(id), new class_2248(new class_4970.class_2251()));
	}
}
