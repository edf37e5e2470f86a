// Stand-in for Minecraft's LootFunction.
package net.minecraft;

public interface class_117 {
	void apply(class_1799 stack, class_5819 random);
}
