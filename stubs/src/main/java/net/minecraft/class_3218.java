// Stand-in for Minecraft's ServerWorld: ticks block entities, entities and block collisions, and tells the client of entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
	private final MinecraftServer server;
	public class_310 client;

	public class_3218(MinecraftServer server) {
		this.server = server;
		class_2378.method_10230(method_30349().method_30530(class_7924.field_41246), class_7058.field_38428.id(), new class_3195());
	}

	public class_3215 method_14178() {
		return method_8398();
	}

	@Override
	public MinecraftServer method_8503() {
		return server;
	}

	@Override
	public boolean method_8649(class_1297 entity) {
		if (client != null) {
			client.onPacket(entity.method_18002());
		}
		return super.method_8649(entity);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public void tick() {
		for (Map.Entry<class_2338, class_2586> entry : new ArrayList<>(blockEntities.entrySet())) {
			class_2680 state = method_8320(entry.getKey());
			if (blockEntities.get(entry.getKey()) == entry.getValue() && state.method_26204() instanceof class_2237 provider) {
				class_5558 ticker = provider.method_31645(this, state, (class_2591) entry.getValue().type());
				if (ticker != null) {
					ticker.tick(this, entry.getKey(), state, entry.getValue());
				}
			}
		}
		for (class_1297 entity : new ArrayList<>(entities)) {
			if (!entity.isRemoved()) {
				entity.method_5773();
			}
		}
		// Collisions come in a separate pass, for living entities only; Minecraft checks them
		// while each entity moves.
		for (class_1297 entity : new ArrayList<>(entities)) {
			if (entity instanceof class_1309 && !entity.isRemoved()) {
				collide(entity);
			}
		}
		List<class_1297> removed = entities.stream().filter(class_1297::isRemoved).toList();
		entities.removeAll(removed);
		if (client != null) {
			// Removals reach the client copy at once, not through packets.
			removed.forEach(entity -> client.world.entities.removeIf(copy -> copy.id == entity.id));
		}
	}

	private void collide(class_1297 entity) {
		class_238 box = entity.box();
		for (int x = (int) Math.floor(box.minX()); x < box.maxX(); x++) {
			for (int y = (int) Math.floor(box.minY()); y < box.maxY(); y++) {
				for (int z = (int) Math.floor(box.minZ()); z < box.maxZ(); z++) {
					class_2680 state = method_8320(new class_2338(x, y, z));
					state.method_26204().method_9548(state, this, new class_2338(x, y, z), entity);
				}
			}
		}
	}
}
