// Stand-in for Minecraft's StructureKeys.
package net.minecraft;

public class class_7058 {
	public static final class_5321<class_3195> field_38428 = new class_5321<>(new class_2960("ancient_city"));
}
