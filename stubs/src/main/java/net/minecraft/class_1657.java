// Stand-in for Minecraft's PlayerEntity: experience as the game keeps it, game mode and item cooldowns.
package net.minecraft;

public class class_1657 extends class_1309 {
	public static final class_1299<class_1657> TYPE = new class_1299<>(null, new class_4048(0.6F, 1.8F));
	private static final class_3414 LEVEL_UP = class_3414.method_47908(new class_2960("entity.player.levelup"));
	public int field_7520;
	public float field_7510;
	private int field_7508;
	public boolean creative;
	private final class_1796 cooldowns = new class_1796();

	public class_1657(class_1937 world) {
		super(TYPE, world, 20);
	}

	@Override
	public void method_5773() {
		super.method_5773();
		cooldowns.tick();
	}

	public static int nextLevelCost(int level) {
		return level >= 30 ? 9 * level - 158 : level >= 15 ? 5 * level - 38 : 2 * level + 7;
	}

	/**
	 * Negative points never lower the level as the game does; progress just goes below zero.
	 */
	public void method_7255(int points) {
		float carried = field_7510 * nextLevelCost(field_7520) + points;
		while (carried >= nextLevelCost(field_7520)) {
			carried -= nextLevelCost(field_7520);
			field_7520++;
			if (field_7520 % 5 == 0 && field_7508 < field_6012 - 100) {
				field_7508 = field_6012;
				method_37908().method_8486(method_23317(), method_23318(), method_23321(), LEVEL_UP, class_3419.field_15248, 0.75F, 1, false);
			}
		}
		field_7510 = carried / nextLevelCost(field_7520);
	}

	/**
	 * Derived from level and progress, where the game keeps a running total instead.
	 */
	public int totalExperience() {
		int total = Math.round(field_7510 * nextLevelCost(field_7520));
		for (int level = 0; level < field_7520; level++) {
			total += nextLevelCost(level);
		}
		return total;
	}

	public boolean method_7337() {
		return creative;
	}

	public class_1796 method_7357() {
		return cooldowns;
	}

	public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) {
		method_37908().method_8486(method_23317(), method_23318(), method_23321(), sound, category, volume, pitch, false);
	}
}
