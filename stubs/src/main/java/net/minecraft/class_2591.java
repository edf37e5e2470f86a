// Stand-in for Minecraft's BlockEntityType: how its block entities are made, and for which blocks.
package net.minecraft;

import java.util.List;
import java.util.function.BiFunction;

public record class_2591<T extends class_2586>(BiFunction<class_2338, class_2680, T> factory, List<class_2248> blocks) {
}
