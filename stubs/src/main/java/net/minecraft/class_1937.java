// Stand-in for Minecraft's World: blocks, block entities and entities; the sounds it plays are printed.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

/**
 * Unset positions read as air, and placing air drops the entry; sounds are printed, not played.
 */
public class class_1937 implements class_1922 {
	public final boolean field_9236;
	protected final Map<class_2338, class_2680> blocks;
	protected final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
	public final List<class_1297> entities = new ArrayList<>();
	private final class_5819 random = new class_5819();
	private final class_3215 chunkManager = new class_3215();
	private final class_5455 registryManager = new class_5455();

	public class_1937(boolean isClient, Map<class_2338, class_2680> blocks) {
		this.field_9236 = isClient;
		this.blocks = blocks;
	}

	public class_1937() {
		this(false, new HashMap<>());
	}

	public class_2680 method_8320(class_2338 pos) {
		return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
	}

	public class_2586 method_8321(class_2338 pos) {
		return blockEntities.get(pos);
	}

	/**
	 * Always true, even for an unchanged state, where the game returns false then or outside the
	 * height range; neighbors get no updates.
	 */
	public boolean method_8501(class_2338 pos, class_2680 state) {
		if (method_8320(pos).method_26204() != state.method_26204()) {
			blockEntities.remove(pos);
			if (state.method_26204() instanceof class_2237 provider) {
				blockEntities.put(pos, provider.method_10123(pos, state));
			}
		}
		if (state.method_27852(class_2246.field_10124)) {
			blocks.remove(pos);
		} else {
			blocks.put(pos, state);
		}
		return true;
	}

	public boolean method_8649(class_1297 entity) {
		return entities.add(entity);
	}

	public <T extends class_1297> List<T> method_18023(class_5575<T> filter, class_238 box, Predicate<? super T> predicate) {
		List<T> found = new ArrayList<>();
		for (class_1297 entity : entities) {
			if (filter.type().isInstance(entity) && entity.box().intersects(box) && predicate.test(filter.type().cast(entity))) {
				found.add(filter.type().cast(entity));
			}
		}
		return found;
	}

	public class_1657 method_18470(UUID uuid) {
		for (class_1297 entity : entities) {
			if (entity instanceof class_1657 player && player.method_5667().equals(uuid)) {
				return player;
			}
		}
		return null;
	}

	public boolean method_8608() {
		return field_9236;
	}

	public class_5819 method_8409() {
		return random;
	}

	public MinecraftServer method_8503() {
		return null;
	}

	public class_3215 method_8398() {
		return chunkManager;
	}

	public class_5455 method_30349() {
		return registryManager;
	}

	public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
		method_8486(pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5, sound, category, volume, pitch, false);
	}

	public void method_45447(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category) {
		method_8396(except, pos, sound, category, 1, 1);
	}

	public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch, boolean useDistance) {
		System.out.printf(Locale.ROOT, "sound %s at %.1f %.1f %.1f volume %.2f pitch %.2f%n", sound.id(), x, y, z, volume, pitch);
	}
}
