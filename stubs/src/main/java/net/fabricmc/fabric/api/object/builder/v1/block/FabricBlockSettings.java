// Stand-in for Fabric API's FabricBlockSettings; the stand-in game has no use for these settings.
package net.fabricmc.fabric.api.object.builder.v1.block;

import net.minecraft.class_4970;

public class FabricBlockSettings extends class_4970.class_2251 {
	public static FabricBlockSettings create() {
		return new FabricBlockSettings();
	}

	public FabricBlockSettings noCollision() {
		return this;
	}

	public FabricBlockSettings ticksRandomly() {
		return this;
	}

	public FabricBlockSettings luminance(int luminance) {
		return this;
	}

	public FabricBlockSettings strength(float strength) {
		return this;
	}
}
