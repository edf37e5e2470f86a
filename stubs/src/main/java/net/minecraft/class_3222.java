// Stand-in for Minecraft's ServerPlayerEntity.
package net.minecraft;

public class class_3222 extends class_1657 {
	public class_3222(class_3218 world) {
		super(world);
	}

	public void method_14252(int level) {
		field_7520 = level;
	}

	public void method_14228(int points) {
		field_7510 = (float) points / nextLevelCost(field_7520);
	}

	/**
	 * World, yaw and pitch are ignored here.
	 */
	public void method_14251(class_3218 world, double x, double y, double z, float yaw, float pitch) {
		method_5859(x, y, z);
	}

	public class_3218 method_51469() {
		return (class_3218) method_37908();
	}
}
