// Stand-in for Minecraft's LivingEntity: health, damage and a main hand.
package net.minecraft;

public class class_1309 extends class_1297 {
	private float health;
	private class_1799 mainHand;

	public class_1309(class_1299<?> type, class_1937 world, float health) {
		super(type, world);
		this.health = health;
	}

	public float method_6032() {
		return health;
	}

	/**
	 * Full damage, no armor or hurt cooldown, unlike the game.
	 */
	@Override
	public boolean method_5643(class_1282 source, float amount) {
		health = Math.max(0, health - amount);
		return amount > 0;
	}

	public class_1799 method_5998(class_1268 hand) {
		return mainHand;
	}

	public void setStackInHand(class_1799 stack) {
		mainHand = stack;
	}

	public boolean method_6128() {
		return false;
	}
}
