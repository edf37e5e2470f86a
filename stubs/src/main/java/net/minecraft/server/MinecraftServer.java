// Stand-in for Minecraft's MinecraftServer: its world, and the tasks queued to run after the tick's work.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.class_3218;

public class MinecraftServer {
	public final class_3218 world = new class_3218(this);
	private final Queue<Runnable> tasks = new ArrayDeque<>();

	public void execute(Runnable task) {
		tasks.add(task);
	}

	public void tick() {
		world.tick();
		while (!tasks.isEmpty()) {
			tasks.poll().run();
		}
	}
}
