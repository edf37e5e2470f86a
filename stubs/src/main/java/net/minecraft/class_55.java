// Stand-in for Minecraft's LootPool: rolls, conditions, entries and functions.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_55 {
	private final class_5658 rolls;
	private final List<class_219> conditions;
	private final List<class_77> entries;
	private final List<class_117> functions;

	private class_55(class_56 builder) {
		rolls = builder.rolls;
		conditions = List.copyOf(builder.conditions);
		entries = List.copyOf(builder.entries);
		functions = List.copyOf(builder.functions);
	}

	public static class_56 method_347() {
		return new class_56();
	}

	void roll(class_5819 random, List<class_1799> stacks) {
		if (conditions.stream().allMatch(condition -> condition.test(random))) {
			// Rounds a float roll; Minecraft asks the provider for an integer, so uniform ranges
			// spread differently.
			for (int i = Math.round(rolls.next(random)); i > 0; i--) {
				// Entries picked with equal chance, no weights; none throws.
				class_1799 stack = entries.get(random.method_43048(entries.size())).create();
				functions.forEach(function -> function.apply(stack, random));
				stacks.add(stack);
			}
		}
	}

	public static class class_56 {
		private class_5658 rolls;
		private final List<class_219> conditions = new ArrayList<>();
		private final List<class_77> entries = new ArrayList<>();
		private final List<class_117> functions = new ArrayList<>();

		public class_56 method_352(class_5658 rolls) {
			this.rolls = rolls;
			return this;
		}

		public class_56 method_356(class_219 condition) {
			conditions.add(condition);
			return this;
		}

		public class_56 method_351(class_77 entry) {
			entries.add(entry);
			return this;
		}

		public class_56 apply(class_117 function) {
			functions.add(function);
			return this;
		}

		public class_55 method_355() {
			return new class_55(this);
		}
	}
}
