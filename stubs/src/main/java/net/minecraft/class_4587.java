// Stand-in for Minecraft's MatrixStack: a stack of rotations.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Quaternionf;

public class class_4587 {
	private final Deque<Quaternionf> stack = new ArrayDeque<>();

	public class_4587() {
		stack.push(new Quaternionf());
	}

	public void method_22903() {
		stack.push(new Quaternionf(stack.peek()));
	}

	public void method_22909() {
		stack.pop();
	}

	public void method_22907(Quaternionf rotation) {
		stack.peek().mul(rotation);
	}

	public float rotationDegrees() {
		return (float) Math.toDegrees(stack.peek().angle());
	}
}
