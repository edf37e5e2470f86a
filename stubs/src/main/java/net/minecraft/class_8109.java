// Stand-in for Minecraft's DamageSources.
package net.minecraft;

public class class_8109 {
	public class_1282 method_48832() {
		return new class_1282("wither");
	}
}
