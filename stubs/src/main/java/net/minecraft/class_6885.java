// Stand-in for Minecraft's RegistryEntryList.
package net.minecraft;

import java.util.Arrays;
import java.util.List;

public record class_6885<T>(List<class_6880<T>> entries) {
	@SafeVarargs
	public static <T> class_6885<T> method_40246(class_6880<T>... entries) {
		return new class_6885<>(Arrays.asList(entries));
	}
}
