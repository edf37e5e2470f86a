// Stand-in for Minecraft's Entity: a position, a box from its type's dimensions, an age, and removal.
package net.minecraft;

import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_1297 {
	private static int nextId;
	public int id = nextId++;
	private final UUID uuid = UUID.randomUUID();
	private final class_1299<?> type;
	private final class_1937 world;
	private double x, y, z;
	private float yaw, pitch;
	private class_238 box;
	public int field_6012;
	private boolean removed;

	public class_1297(class_1299<?> type, class_1937 world) {
		this.type = type;
		this.world = world;
		method_33574(new class_243(0, 0, 0));
	}

	public class_1299<?> type() {
		return type;
	}

	public UUID method_5667() {
		return uuid;
	}

	public boolean isRemoved() {
		return removed;
	}

	public class_238 box() {
		return box;
	}

	public double method_23317() {
		return x;
	}

	public double method_23318() {
		return y;
	}

	public double method_23321() {
		return z;
	}

	public float method_36454() {
		return yaw;
	}

	public float method_36455() {
		return pitch;
	}

	public class_243 method_19538() {
		return new class_243(x, y, z);
	}

	public class_2338 method_24515() {
		return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	public class_1937 method_37908() {
		return world;
	}

	public MinecraftServer method_5682() {
		return world.method_8503();
	}

	public void method_5857(class_238 box) {
		this.box = box;
	}

	public void method_33574(class_243 pos) {
		x = pos.x();
		y = pos.y();
		z = pos.z();
		float half = type.dimensions().width() / 2;
		box = new class_238(x - half, y, z - half, x + half, y + type.dimensions().height(), z + half);
	}

	public void method_5859(double x, double y, double z) {
		method_33574(new class_243(x, y, z));
	}

	public void method_5773() {
		field_6012++;
	}

	public void method_5768() {
		removed = true;
	}

	public boolean method_5643(class_1282 source, float amount) {
		return false;
	}

	public class_8109 method_48923() {
		return new class_8109();
	}

	/**
	 * This always returns an empty list, where the game returns the entity's riders.
	 */
	public List<class_1297> method_5685() {
		return List.of();
	}

	public void method_5848() {
	}

	public void method_5783(class_3414 sound, float volume, float pitch) {
		world.method_8486(x, y, z, sound, class_3419.field_15256, volume, pitch, false);
	}

	public class_2596<class_2602> method_18002() {
		return new class_2604(this);
	}

	protected void method_5693() {
	}

	protected void method_5749(class_2487 nbt) {
	}

	protected void method_5652(class_2487 nbt) {
	}
}
