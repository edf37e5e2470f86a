// Stand-in for Minecraft's AbstractBlock: what the game asks of a block, and its Settings.
package net.minecraft;

public abstract class class_4970 {
	private static final class_265 FULL_CUBE = new class_265(new class_238(0, 0, 0, 1, 1, 1));

	protected class_4970(class_2251 settings) {
	}

	public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		return FULL_CUBE;
	}

	public void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
	}

	public class_2464 method_9604(class_2680 state) {
		return class_2464.field_11458;
	}

	// The stand-in has no physics, light, random ticks or mining, so no setting changes anything.
	public static class class_2251 {
	}
}
