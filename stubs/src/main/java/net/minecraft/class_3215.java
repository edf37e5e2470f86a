// Stand-in for Minecraft's ServerChunkManager (with ChunkManager flattened in): forced chunks and the generator.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_3215 {
	public final Set<class_1923> forced = new HashSet<>();
	private final class_2794 generator = new class_2794();

	public void method_12124(class_1923 pos, boolean forced) {
		if (forced) {
			this.forced.add(pos);
		} else {
			this.forced.remove(pos);
		}
	}

	public class_2794 method_12129() {
		return generator;
	}
}
