// Stand-in for Minecraft's LootTable: only the pools that listeners add are modelled, not vanilla's own.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_52 {
	private final List<class_55> pools;

	private class_52(List<class_55> pools) {
		this.pools = pools;
	}

	public List<class_1799> roll(class_5819 random) {
		List<class_1799> stacks = new ArrayList<>();
		pools.forEach(pool -> pool.roll(random, stacks));
		return stacks;
	}

	public static class class_53 {
		private final List<class_55> pools = new ArrayList<>();

		public class_53 pool(class_55 pool) {
			pools.add(pool);
			return this;
		}

		public class_52 build() {
			return new class_52(List.copyOf(pools));
		}
	}
}
