// Stand-in for Minecraft's EnumProperty: a block state property with its values, the first being the default.
package net.minecraft;

import java.util.List;

public record class_2754<T>(String name, List<T> values) {
}
