// Stand-in for Minecraft's NbtCompound.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Values stay as the Java objects given, where the game stores booleans as bytes and UUIDs as int
 * arrays.
 */
public class class_2487 implements class_2520 {
	private final Map<String, Object> values = new HashMap<>();

	public boolean method_10577(String key) {
		return values.get(key) instanceof Boolean value && value;
	}

	public void method_10556(String key, boolean value) {
		values.put(key, value);
	}

	public class_2487 method_10562(String key) {
		return values.get(key) instanceof class_2487 compound ? compound : new class_2487();
	}

	public class_2520 method_10566(String key, class_2520 element) {
		return (class_2520) values.put(key, element);
	}

	public boolean method_10545(String key) {
		return values.containsKey(key);
	}

	public int method_10550(String key) {
		return values.get(key) instanceof Integer value ? value : 0;
	}

	public void method_10569(String key, int value) {
		values.put(key, value);
	}

	public boolean method_25928(String key) {
		return values.get(key) instanceof UUID;
	}

	public UUID method_25926(String key) {
		return (UUID) values.get(key);
	}

	public void method_25927(String key, UUID value) {
		values.put(key, value);
	}
}
