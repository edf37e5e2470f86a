// Stand-in for Minecraft's VertexConsumer: records what is drawn (texture, rotation, light, vertices) instead of drawing it.
package net.minecraft;

public class class_4588 {
	private class_2960 texture;
	private float rotation;
	private int light;
	private int vertices;

	public class_4588 begin(class_1921 layer) {
		texture = layer.texture();
		return this;
	}

	public void vertex(class_4587 matrices, int light) {
		this.rotation = matrices.rotationDegrees();
		this.light = light;
		vertices++;
	}

	@Override
	public String toString() {
		boolean found = texture != null && class_4588.class.getClassLoader().getResource("assets/" + texture.namespace() + "/" + texture.path()) != null;
		return String.format("render %s %s rotation %.0f light %d vertices %d", texture, found ? "found" : "missing", rotation, light, vertices);
	}
}
