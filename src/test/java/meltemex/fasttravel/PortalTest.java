/*
 * Plays through summoning, keeping and closing ancient portals between cities whose frames run
 * along x. summoned builds its world through typed commands, while cities builds one on a bare
 * server, where the block entity code is called directly. The tests cover the opening's timing and
 * shape, the drain on the owner, carrying a mob and the owner across, each refusal of the key,
 * creative mode, teardown, a link read back from saved data, and a trip through a city that is
 * both exit and origin.
 */
package meltemex.fasttravel;

import static meltemex.fasttravel.Play.TWO_CITIES;
import static meltemex.fasttravel.Play.play;
import static meltemex.fasttravel.Play.printed;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

import net.minecraft.Game;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7058;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

class PortalTest {
	private static final String PORTAL = "ancient-portal-fast-travel:ancient_portal_block[axis=x]";

	/** Two cities, the key linked at the first, the player by the second doing what is given, then using the key on its frame. */
	private static Game summoned(String... before) throws Exception {
		Game game = new Game();
		play(game, TWO_CITIES);
		play(game, before);
		// Runs after the extra steps, so points or game mode are already set when the key summons
		// at the second city.
		play(game, "tp 400 -34 5", "use echo_key 389 -34 0");
		return game;
	}

	private static int points(Game game) {
		// Takes the number after " points " in the status text; (?s) lets the dots match across
		// lines.
		return Integer.parseInt(play(game, "status").replaceAll("(?s).* points (\\d+) .*", "$1"));
	}

	@Test
	void summonedPortalOpensDrainsAndTeleports() throws Exception {
		Game game = summoned("xp 500");
		// The animation entity stands midway between the frames at x 389 and 410.
		assertTrue(play(game, "status").contains("entity ancient-portal-fast-travel:portal_anim at 400.0 -34.0 0.5"));
		// After 39 ticks, nothing has been placed inside the frame yet.
		assertEquals("minecraft:air\n", play(game, "tick 39", "get 390 -34 0"));
		// On the 40th tick both cities fill, x 390 to 409 at the second and -10 to 9 at the first.
		// The portals are six blocks high, from y -34 to -29, while the frame block stays and y
		// -28 is air.
		String frames = play(game, "tick 1", "get 390 -34 0", "get 409 -29 0", "get 410 -34 0", "get -10 -34 0", "get 9 -29 0", "get 9 -28 0");
		assertEquals(String.join("\n", PORTAL, PORTAL, "minecraft:reinforced_deepslate", PORTAL, PORTAL, "minecraft:air") + "\n", frames);
		play(game, "tick 1");
		// 500 − 6 = 494.
		assertEquals(494, points(game), "6 points on the first tick");
		// By tick 70 (40 + 1 + 29), the animation entity is gone.
		assertFalse(play(game, "tick 29", "status").contains("portal_anim"));
		play(game, "tick 80");
		int before = points(game);
		// A pig spawned in the second city's portal comes out at the first city's, at 0.5 -34 0.5.
		assertTrue(play(game, "spawn 395.5 -34 0.5", "tick 1", "status").contains("entity minecraft:pig at 0.5 -34.0 0.5"));
		assertTrue(points(game) <= before - 10, "the owner pays the mob's health");
		// The owner then steps through; two ticks later both portals have been removed, as the
		// last two reads show.
		String owner = play(game, "tp 395.5 -34 0.5", "tick 2", "status", "get 395 -34 0", "get 5 -34 0");
		assertTrue(owner.contains("sound minecraft:item.chorus_fruit.teleport at 0.5 -34.0 0.5"), owner);
		assertTrue(owner.contains("player at 0.5 -34.0 0.5") && owner.endsWith("minecraft:air\nminecraft:air\n"), owner);
	}

	@Test
	void summoningIsRefused() throws Exception {
		Game game = new Game();
		play(game, TWO_CITIES);
		// With only 50 points, the key just clicks at its frame.
		assertTrue(play(game, "xp 50", "tp 400 -34 5", "use echo_key 389 -34 0").contains("echo_key_click at 389.5 -33.5 0.5"), "under 91 points");
		// Using the key on the frame of the city it is linked to is refused.
		assertTrue(play(game, "xp 500", "use echo_key 10 -34 0").contains("echo_key_click at 10.5 -33.5 0.5"), "the linked city");
		// A lone deepslate block is no frame, so nothing at all is printed.
		assertEquals("", play(game, "city 1200 0", "setblock 1230 -34 0 minecraft:reinforced_deepslate", "use echo_key 1230 -34 0"), "no frame");
		// The echo sounds at the portal's centre, x 400.5, when summoning starts.
		assertTrue(play(game, "use echo_key 389 -34 0").contains("echo_key_echo at 400.5 -33.5 0.5"));
		// While the animation runs, another use on the same frame prints nothing.
		assertEquals("", play(game, "use echo_key 410 -34 0"), "an animation already running");
		// Once the animation ends, the second city already has an entrance, so the key clicks.
		assertTrue(play(game, "tick 70", "use echo_key 410 -34 0").contains("echo_key_click at 410.5"), "an entrance already there");
		String exit = play(game, "city 800 0", "setblock 789 -34 0 minecraft:reinforced_deepslate", "setblock 810 -34 0 minecraft:reinforced_deepslate", "use echo_key 789 -34 0");
		// The key's city is already an exit, so a third city cannot open to it.
		assertTrue(exit.contains("echo_key_click at 789.5"), "the linked city already an exit");
		// None of the refusals started an animation.
		assertFalse(play(game, "status").contains("portal_anim"));
	}

	@Test
	void creativeOwnerIsNotDrained() throws Exception {
		Game game = summoned("gamemode creative");
		// After 140 ticks the portal is still open, though the owner never had any points.
		assertTrue(play(game, "tick 140", "get 390 -34 0").equals(PORTAL + "\n"));
		assertEquals(0, points(game));
	}

	@Test
	void farOwnerOrBrokenLinkTearsBothPortalsDown() throws Exception {
		// Two ways to break: the owner moves 100 blocks off in z, or a block of the first city's
		// portal is removed.
		for (String breaking : new String[] {"tp 400 -34 100", "setblock 0 -34 0 minecraft:air"}) {
			Game game = summoned("xp 500");
			// By tick 41 the portals stand. Three ticks after the break, both reads are air, so
			// stripping them leaves nothing.
			assertEquals("", play(game, "tick 41", breaking, "tick 3", "get 395 -34 0", "get 5 -34 0").replace("minecraft:air\n", ""), breaking);
		}
	}

	/** Cities at 0 0 and each z given, with their frames along x. */
	private static class_3218 cities(MinecraftServer server, int... zs) {
		class_3218 world = server.world;
		for (int z : zs) {
			// Generates the structure that the world's registry holds under that key, with its
			// origin at 0 0 z, as a city.
			world.method_14178().method_12129().generate(world.method_30349().method_30530(class_7924.field_41246).method_40264(class_7058.field_38428).orElseThrow(), new class_2338(0, 0, z));
			// Deepslate at x -11 and 10, the same frame that TWO_CITIES uses.
			world.method_8501(new class_2338(-11, -34, z), class_2246.field_38420.method_9564());
			world.method_8501(new class_2338(10, -34, z), class_2246.field_38420.method_9564());
		}
		return world;
	}

	@Test
	void linkOutlastsSaveAndLoad() throws Exception {
		MinecraftServer server = new MinecraftServer();
		class_3218 world = cities(server, 0, 30);
		class_3222 owner = new class_3222(world);
		world.method_8649(owner);
		// The owner waits at z 15, halfway between the two cities.
		owner.method_5859(0, -34, 15);
		// A direct call, which skips the key, its sounds and its cost check.
		AncientPortalBlockEntity.onAttemptPlaceEntrance(world, new class_2338(0, -34, 0), new class_2338(0, -34, 30), owner);
		printed(() -> {
			// 101 ticks let the animation end and the blocks appear.
			for (int i = 0; i < 101; i++) {
				server.tick();
			}
		});
		// The five values that make up a link, gathered into a list so that one assert compares
		// them all.
		Function<AncientPortalBlockEntity, List<?>> link = portal -> Arrays.asList(portal.getOriginPos(), portal.getExitPos(), portal.getEntrancePos(), portal.canTeleport(), portal.method_24921());
		// The origin corner, a block inside the origin portal, and the exit corner.
		for (class_2338 pos : List.of(new class_2338(0, -34, 0), new class_2338(5, -33, 0), new class_2338(0, -34, 30))) {
			AncientPortalBlockEntity saved = (AncientPortalBlockEntity) world.method_8321(pos);
			// A fresh block entity reads the saved data and is ticked once, so anything rebuilt on
			// its first tick is compared too.
			AncientPortalBlockEntity loaded = new AncientPortalBlockEntity(pos, world.method_8320(pos));
			loaded.method_11014(saved.method_38242());
			AncientPortalBlockEntity.tick(world, pos, world.method_8320(pos), loaded);
			assertEquals(link.apply(saved), link.apply(loaded), pos.toString());
			assertTrue(AncientPortalBlockEntity.portalExists(world, pos));
		}
	}

	@Test
	void nodeCarriesOnAndEachHopIsPaid() throws Exception {
		MinecraftServer server = new MinecraftServer();
		// The city at z 30 is the exit of the first link and the origin of the second, so it acts
		// as a node.
		class_3218 world = cities(server, 0, 30, 60);
		class_3222 owner = new class_3222(world);
		owner.method_5859(0, -34, 15);
		// 5000 points cover the upkeep and the hops.
		owner.method_7255(5000);
		AncientPortalBlockEntity.onAttemptPlaceEntrance(world, new class_2338(0, -34, 0), new class_2338(0, -34, 30), owner);
		AncientPortalBlockEntity.onAttemptPlaceEntrance(world, new class_2338(0, -34, 30), new class_2338(0, -34, 60), owner);
		printed(() -> {
			for (int i = 0; i < 101; i++) {
				server.tick();
			}
		});
		int before = owner.totalExperience();
		class_3222 traveller = new class_3222(world);
		// Stands inside the first city's portal, at x -4.5.
		traveller.method_5859(-4.5, -34, 0.5);
		world.method_8649(traveller);
		String out = printed(server::tick);
		// A single tick carries the traveller past the node city straight to z 60.
		assertTrue(out.contains("teleport entity to node") && traveller.method_24515().equals(new class_2338(0, -34, 60)), out);
		int paid = before - owner.totalExperience();
		// 20 health per hop for each of the two portal blocks the traveller's box touches, besides the upkeep
		// and a point that rounding may lose each time.
		assertTrue(paid >= 80 && paid < 90, "paid " + paid);
	}
}
