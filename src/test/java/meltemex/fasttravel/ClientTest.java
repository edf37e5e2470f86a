/*
 * Plays scripted games through Play to check what the client side of the mod shows. The first test
 * summons a portal between two cities whose frames run along z and samples the render output tick
 * by tick until the animation ends. The second checks the portal block's outline for both axes.
 * The third opens from the classpath each asset the code names and fails on any that is absent.
 */
package meltemex.fasttravel;

import static meltemex.fasttravel.Play.play;
import static meltemex.fasttravel.Play.printed;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import net.minecraft.Game;
import net.minecraft.class_238;
import net.minecraft.class_2464;

class ClientTest {
	@Test
	void animationRendersEachFrameTurnedToTheAxisAtFullBrightness() throws Exception {
		Game game = new Game();
		// Frames at z -11 and 10 set both cities' portals along z. The key is linked at the first
		// city; then 500 points and a spot between the second city's frames let the last use
		// summon.
		play(game, "city 0 0", "setblock 0 -34 -11 minecraft:reinforced_deepslate", "setblock 0 -34 10 minecraft:reinforced_deepslate", "use echo_key 0 -34 -11",
				"city 0 400", "setblock 0 -34 389 minecraft:reinforced_deepslate", "setblock 0 -34 410 minecraft:reinforced_deepslate",
				"xp 500", "tp 5 -34 400", "use echo_key 0 -34 389");
		Set<String> frames = new HashSet<>();
		// 70 ticks span the whole animation, and each pass renders before advancing one tick.
		for (int tick = 0; tick < 70; tick++) {
			String render = play(game, "render", "tick 1");
			// Each render is either nothing or one line for one entity, turned 90 degrees and
			// drawn at light 15.
			assertTrue(render.isEmpty() || render.matches("render \\S+ found rotation 90 light 15 vertices 8\n"), render);
			Matcher frame = Pattern.compile("portal_anim_(\\d+)\\.png").matcher(render);
			if (frame.find()) {
				frames.add(frame.group(1));
			}
		}
		// 60 distinct texture frames appear over those ticks.
		assertEquals(60, frames.size());
		assertEquals("", play(game, "render"), "the animation is over");
		// The second city's portal block is on axis z, matching its frame's direction.
		assertEquals("ancient-portal-fast-travel:ancient_portal_block[axis=z]\n", play(game, "get 0 -34 395"));
		// printed is used instead of play because play strips the ambient portal sound this line
		// looks for.
		assertTrue(printed(() -> game.run("tick 300")).contains("sound minecraft:block.portal.ambient at 0.5"));
	}

	@Test
	void portalBlockIsThinAlongItsAxisAndAModel() {
		AncientPortalBlock block = AncientPortalFastTravel.ANCIENT_PORTAL_BLOCK;
		// On axis x the block is 2/16 thick in z, between 7/16 and 9/16; on axis z the same slab
		// turns to x.
		assertEquals(new class_238(0, 0, 7 / 16.0, 1, 1, 9 / 16.0), block.method_9530(block.xDir(), null, null, null).box());
		assertEquals(new class_238(7 / 16.0, 0, 0, 9 / 16.0, 1, 1), block.method_9530(block.zDir(), null, null, null).box());
		assertEquals(class_2464.field_11458, block.method_9604(block.xDir()));
	}

	/**
	 * Reads a mod asset from the test classpath as UTF-8 text. When it is absent, the test fails
	 * with the path as its message.
	 */
	private static String asset(String path) throws IOException {
		try (InputStream in = ClientTest.class.getClassLoader().getResourceAsStream("assets/ancient-portal-fast-travel/" + path)) {
			assertNotNull(in, path);
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	void everyNameTheCodeUsesHasItsAsset() throws IOException {
		String lang = asset("lang/en_us.json");
		for (String key : new String[] {"item.ancient-portal-fast-travel.echo_key", "item.ancient-portal-fast-travel.soul_of_the_ancients",
				"block.ancient-portal-fast-travel.ancient_portal_block", "ancient_portal_fast_travel.tooltip.linked_pos"}) {
			// The key is quoted so that it must appear as a whole JSON string, not as part of a
			// longer key.
			assertTrue(lang.contains('"' + key + '"'), key);
		}
		String states = asset("blockstates/ancient_portal_block.json");
		assertTrue(states.contains("axis=x") && states.contains("axis=z"));
		asset("models/block/ancient_portal_block.json");
		asset("textures/block/ancient_portal_block.png");
		for (String item : new String[] {"echo_key", "soul_of_the_ancients"}) {
			// Each item model must name its own item texture, which is then opened to prove that
			// it exists.
			assertTrue(asset("models/item/" + item + ".json").contains("item/" + item));
			asset("textures/item/" + item + ".png");
		}
		String sounds = asset("sounds.json");
		for (String sound : new String[] {"echo_key_click", "echo_key_echo", "ancient_soul_echo", "ancient_soul_ping"}) {
			assertTrue(sounds.contains('"' + sound + '"'), sound);
			asset("sounds/" + sound + ".ogg");
		}
	}
}
