// Stand-in for the game itself: loads the mods, makes a world with one player and its client, then runs a player's typed actions.
package net.minecraft;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import net.fabricmc.fabric.api.loot.v2.LootTableEvents;
import net.fabricmc.loader.Loader;
import net.minecraft.server.MinecraftServer;

/**
 * Reads one command per line from standard input and runs it on one world, its player and that
 * player's client. A runtime error in a command is printed, and the next line is then read.
 */
public class Game {
	private static final class_1299<class_1309> MOB = class_2378.method_10230(class_7923.field_41177, new class_2960("pig"), new class_1299<>((type, world) -> new class_1309(type, world, 10), new class_4048(0.9F, 0.9F)));
	private final MinecraftServer server = new MinecraftServer();
	private final class_3218 world = server.world;
	private final class_3222 player = new class_3222(world);
	private final class_310 client = new class_310(world, player);
	private final Map<class_1792, class_1799> stacks = new HashMap<>();

	static {
		class_2378.method_10230(class_7923.field_41177, new class_2960("player"), class_1657.TYPE);
		try {
			MethodHandles.lookup().ensureInitialized(class_2246.class);
		} catch (IllegalAccessException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public Game() throws Exception {
		Loader.launch();
		player.method_33574(new class_243(0, 64, 0));
		world.entities.add(player);
	}

	public static void main(String[] args) throws Exception {
		Game game = new Game();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			game.run(line);
		}
	}

	public void run(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			switch (words[0]) {
				case "" -> { }
				case "city" -> world.method_14178().method_12129().generate(world.method_30349().method_30530(class_7924.field_41246).method_40264(class_7058.field_38428).orElseThrow(), new class_2338(Integer.parseInt(words[1]), 0, Integer.parseInt(words[2])));
				case "setblock" -> world.method_8501(pos(words, 1), Objects.requireNonNull(class_7923.field_41175.get(words[4]), "unknown block " + words[4]).method_9564());
				case "tp" -> player.method_5859(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
				case "xp" -> player.method_7255(Integer.parseInt(words[1]));
				case "gamemode" -> player.creative = client.field_1724.creative = words[1].equals("creative");
				case "spawn" -> {
					class_1309 mob = MOB.create(world);
					mob.method_5859(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
					world.method_8649(mob);
				}
				case "use" -> use(item(words[1]), words.length > 2 ? pos(words, 2) : null);
				case "tooltip" -> {
					List<class_2561> lines = new ArrayList<>();
					item(words[1]).method_7851(stack(item(words[1])), client.world, lines, null);
					lines.forEach(text -> System.out.println("tooltip " + text.getString()));
				}
				case "tick" -> {
					for (int i = Integer.parseInt(words[1]); i > 0; i--) {
						server.tick();
						client.tick();
					}
				}
				case "render" -> client.render();
				case "loot" -> loot(new class_2960(words[1]), Integer.parseInt(words[2]));
				case "get" -> System.out.println(world.method_8320(pos(words, 1)));
				case "status" -> status();
				default -> System.out.println("unknown command: " + words[0]);
			}
		} catch (RuntimeException e) {
			System.out.println("error: " + e);
		}
	}

	private static class_2338 pos(String[] words, int from) {
		return new class_2338(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
	}

	private static class_1792 item(String id) {
		return Objects.requireNonNull(class_7923.field_41178.get(id), "unknown item " + id);
	}

	private class_1799 stack(class_1792 item) {
		return stacks.computeIfAbsent(item, key -> new class_1799(key, 1));
	}

	// As the game does: the client side first, then the server; a use on a block that passes becomes a plain use.
	private void use(class_1792 item, class_2338 pos) {
		for (class_1657 user : List.of(client.field_1724, player)) {
			user.setStackInHand(stack(item));
			if (!user.method_7357().isCoolingDown(item)) {
				// Only the item's own use on a block is tried here; the game first lets the
				// clicked block itself act.
				class_1269 result = pos == null ? class_1269.field_5811 : item.method_7884(new class_1838(user, class_1268.MAIN_HAND, pos));
				if (result == class_1269.field_5811) {
					item.method_7836(user.method_37908(), user, class_1268.MAIN_HAND);
				}
			}
		}
	}

	private void loot(class_2960 id, int times) {
		class_52.class_53 builder = new class_52.class_53();
		// Listeners get an empty builder and null for the resource manager, loot manager and
		// source, where Fabric hands them the loaded table's builder and real values.
		LootTableEvents.MODIFY.listeners.forEach(listener -> listener.modifyLootTable(null, null, id, builder, null));
		class_52 table = builder.build();
		Map<String, Integer> counts = new TreeMap<>();
		for (int i = 0; i < times; i++) {
			table.roll(world.method_8409()).forEach(stack -> counts.merge(String.valueOf(class_7923.field_41178.getId(stack.item())), stack.count, Integer::sum));
		}
		counts.forEach((item, count) -> System.out.println("loot " + item + " " + count));
		if (counts.isEmpty()) {
			System.out.println("loot nothing");
		}
	}

	private void status() {
		System.out.printf(Locale.ROOT, "player at %.1f %.1f %.1f level %d progress %.2f points %d health %.1f %s%n", player.method_23317(), player.method_23318(), player.method_23321(),
				player.field_7520, player.field_7510, player.totalExperience(), player.method_6032(), player.method_7337() ? "creative" : "survival");
		for (class_1297 entity : world.entities) {
			if (entity != player) {
				System.out.printf(Locale.ROOT, "entity %s at %.1f %.1f %.1f%n", class_7923.field_41177.getId(entity.type()), entity.method_23317(), entity.method_23318(), entity.method_23321());
			}
		}
	}
}
