/*
 * Client-side model for PortalAnimEntity made of a single part. getTexturedModelData defines that
 * part as one cuboid named bb_main on a 1024 by 256 texture. The constructor finds the part again
 * by that name in the baked root, and method_2828 draws only that part with the colour, light and
 * overlay it is given.
 */
package meltemex.fasttravel;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_583;
import net.minecraft.class_630;

@Environment(EnvType.CLIENT)
public class PortalAnimEntityModel extends class_583<PortalAnimEntity> {
	private final class_630 bb_main;

	public PortalAnimEntityModel(class_630 root) {
		// The name must match the one registered in getTexturedModelData, or no part is found.
		this.bb_main = root.method_32086("bb_main");
	}

	/**
	 * One flat cuboid covering the 20 by 6 block portal plane, in 1/16 block units.
	 */
	public static class_5607 getTexturedModelData() {
		class_5609 modelData = new class_5609();
		class_5610 modelPartData = modelData.method_32111();
		// Model y grows downward, so the box from y -96 to 0 rises above its origin at y 24. It
		// spans x -160 to 160, so it is centred sideways, and it is one unit thick, centred on z.
		modelPartData.method_32117("bb_main", class_5606.method_32108().method_32101(0, 0).method_32098(-160.0F, -96.0F, -0.5F, 320.0F, 96.0F, 1.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 24.0F, 0.0F));
		// A 320 by 96 by 1 box unfolds from UV 0 0 to 2 × (1 + 320) = 642 by 1 + 96 = 97 texels,
		// which fits inside 1024 by 256.
		return class_5607.method_32110(modelData, 1024, 256);
	}

	@Override
	public void method_2819(PortalAnimEntity entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
	}

	@Override
	public void method_2828(class_4587 matrices, class_4588 vertexConsumer, int light, int overlay, float red, float green, float blue, float alpha) {
		bb_main.method_22699(matrices, vertexConsumer, light, overlay, red, green, blue, alpha);
	}
}
