// Stand-in for Minecraft's Registry: values kept under their ids.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class class_2378<T> {
	private final Map<class_2960, T> entries = new LinkedHashMap<>();

	public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
		registry.entries.put(id, value);
		return value;
	}

	public Optional<class_6880<T>> method_40264(class_5321<T> key) {
		return Optional.ofNullable(entries.get(key.id())).map(class_6880::new);
	}

	// An id typed without a namespace also finds a mod's entry of that name.
	public T get(String id) {
		class_2960 parsed = new class_2960(id);
		return entries.entrySet().stream().filter(e -> e.getKey().equals(parsed) || !id.contains(":") && e.getKey().path().equals(id)).map(Map.Entry::getValue).findFirst().orElse(null);
	}

	public class_2960 getId(Object value) {
		return entries.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
	}
}
