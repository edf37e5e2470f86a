// Stand-in for Minecraft's BlockState: a block with a value for each of its properties.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class class_2680 {
	private final class_2248 block;
	private final Map<class_2754<?>, Object> values;

	class_2680(class_2248 block, Map<class_2754<?>, Object> values) {
		this.block = block;
		this.values = values;
	}

	public class_2248 method_26204() {
		return block;
	}

	public boolean method_27852(class_2248 block) {
		return this.block == block;
	}

	@SuppressWarnings("unchecked")
	public <T> T method_11654(class_2754<T> property) {
		// A missing property gives null, where Minecraft throws.
		return (T) values.get(property);
	}

	public <T, V extends T> class_2680 method_11657(class_2754<T> property, V value) {
		Map<class_2754<?>, Object> copy = new LinkedHashMap<>(values);
		// Unchecked here; Minecraft throws for unknown properties or values.
		copy.put(property, value);
		return new class_2680(block, copy);
	}

	@Override
	public String toString() {
		String id = String.valueOf(class_7923.field_41175.getId(block));
		return values.isEmpty() ? id : values.entrySet().stream().map(e -> e.getKey().name() + "=" + e.getValue()).collect(Collectors.joining(",", id + "[", "]"));
	}
}
