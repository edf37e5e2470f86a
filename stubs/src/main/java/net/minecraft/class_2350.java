// Stand-in for Minecraft's Direction: only its Axis is used, and only the horizontal axes.
package net.minecraft;

public class class_2350 {
	public enum class_2351 {
		field_11048("x"), field_11051("z");

		private final String name;

		class_2351(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return name;
		}
	}
}
