// Stand-in for Minecraft's ModelPart: sends eight corners per cuboid, then its children's.
package net.minecraft;

import java.util.Map;
import java.util.NoSuchElementException;

public class class_630 {
	private final int cuboids;
	private final Map<String, class_630> children;

	class_630(int cuboids, Map<String, class_630> children) {
		this.cuboids = cuboids;
		this.children = children;
	}

	public class_630 method_32086(String name) {
		class_630 child = children.get(name);
		if (child == null) {
			throw new NoSuchElementException("Can't find part " + name);
		}
		return child;
	}

	public void method_22699(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) {
		// Eight per cuboid; Minecraft sends four for each of six faces, 24.
		for (int i = 0; i < cuboids * 8; i++) {
			vertices.vertex(matrices, light);
		}
		children.values().forEach(child -> child.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha));
	}
}
