// Stand-in for Minecraft's EntityRenderer.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
	protected class_897(class_5617.class_5618 context) {
	}

	public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
	}

	// The stand-in world has no light engine: every block is dark.
	protected int method_24087(T entity, class_2338 pos) {
		return 0;
	}

	public abstract class_2960 method_3931(T entity);
}
