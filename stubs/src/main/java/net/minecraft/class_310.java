// Stand-in for Minecraft's MinecraftClient: the client world and player, their ticks, display ticks and the entity render pass.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

public class class_310 {
	public static class_310 instance;
	public final class_1937 world;
	public final class_746 field_1724;
	private final class_1657 serverPlayer;
	private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();

	public class_310(class_3218 serverWorld, class_1657 serverPlayer) {
		this.world = new class_1937(true, serverWorld.blocks);
		this.field_1724 = new class_746(world);
		this.serverPlayer = serverPlayer;
		serverWorld.client = this;
		instance = this;
	}

	/**
	 * Only spawn packets are handled; others are dropped.
	 */
	public void onPacket(class_2596<?> packet) {
		if (packet instanceof class_2604 spawn) {
			class_1297 copy = spawn.type().create(world);
			copy.id = spawn.id();
			copy.method_33574(spawn.pos());
			world.entities.add(copy);
		}
	}

	public void tick() {
		// Position copied straight from the server player; Minecraft sends it in packets.
		field_1724.method_33574(serverPlayer.method_19538());
		field_1724.method_5773();
		for (class_1297 entity : new ArrayList<>(world.entities)) {
			entity.method_5773();
		}
		world.entities.removeIf(class_1297::isRemoved);
		class_5819 random = world.method_8409();
		for (int radius : new int[] {16, 32}) {
			for (int i = 0; i < 667; i++) {
				class_2338 pos = field_1724.method_24515().method_10069(random.method_43048(radius) - random.method_43048(radius), random.method_43048(radius) - random.method_43048(radius), random.method_43048(radius) - random.method_43048(radius));
				class_2680 state = world.method_8320(pos);
				state.method_26204().method_9496(state, world, pos, random);
			}
		}
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public void render() {
		for (class_1297 entity : world.entities) {
			class_5617 factory = EntityRendererRegistry.RENDERERS.get(entity.type());
			if (factory != null) {
				class_897 renderer = renderers.computeIfAbsent(entity.type(), type -> factory.create(new class_5617.class_5618()));
				class_4588 consumer = new class_4588();
				renderer.method_3936(entity, 0, 1, new class_4587(), consumer::begin, renderer.method_24087(entity, entity.method_24515()));
				// Prints the recorded draw instead of drawing.
				System.out.println(consumer);
			}
		}
	}
}
