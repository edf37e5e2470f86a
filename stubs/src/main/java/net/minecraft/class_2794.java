// Stand-in for Minecraft's ChunkGenerator: the structures generated so far, and the search for the nearest.
package net.minecraft;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class class_2794 {
	private final List<Pair<class_2338, class_6880<class_3195>>> starts = new ArrayList<>();

	public void generate(class_6880<class_3195> structure, class_2338 pos) {
		starts.add(new Pair<>(pos, structure));
	}

	/**
	 * World and skipReferenced are ignored; only starts added through generate are searched.
	 */
	public Pair<class_2338, class_6880<class_3195>> method_12103(class_3218 world, class_6885<class_3195> structures, class_2338 center, int radius, boolean skipReferenced) {
		Pair<class_2338, class_6880<class_3195>> nearest = null;
		for (Pair<class_2338, class_6880<class_3195>> start : starts) {
			class_2338 pos = start.getFirst();
			class_1923 chunk = new class_1923(pos), origin = new class_1923(center);
			boolean inRange = Math.max(Math.abs(chunk.x() - origin.x()), Math.abs(chunk.z() - origin.z())) <= radius;
			if (inRange && structures.entries().contains(start.getSecond()) && (nearest == null || horizontalDistance(pos, center) < horizontalDistance(nearest.getFirst(), center))) {
				nearest = start;
			}
		}
		return nearest;
	}

	private static long horizontalDistance(class_2338 a, class_2338 b) {
		long dx = a.x() - b.x(), dz = a.z() - b.z();
		return dx * dx + dz * dz;
	}
}
