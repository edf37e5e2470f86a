/*
 * Checks the two items through typed commands. The soul pings where it is used and, if a city
 * exists, echoes from it after a delay and at a volume that both depend on distance, with a
 * cooldown between uses. The key links to the nearest city only when used on reinforced deepslate,
 * and it clicks when no city is in range.
 */
package meltemex.fasttravel;

import static meltemex.fasttravel.Play.count;
import static meltemex.fasttravel.Play.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.Game;

class SoulAndKeyTest {
	@Test
	void soulPingsThenEchoesAfterTheDistanceInChunks() throws Exception {
		Game game = new Game();
		// 187 blocks from 0 64 0 to 160 -34 0: the echo comes on the 12th tick, at 2 * 2.71^(-0.04 * 187 / 16).
		String ping = play(game, "city 160 0", "use soul_of_the_ancients", "tick 11");
		// The ping plays at once, at the player's block centre, 0.5 64.5 0.5.
		assertEquals("sound ancient-portal-fast-travel:ancient_soul_ping at 0.5 64.5 0.5 volume 1.00 pitch 1.00\n", ping);
		assertEquals("sound ancient-portal-fast-travel:ancient_soul_echo at 0.0 64.0 0.0 volume 1.25 pitch 1.00\n", play(game, "tick 1"));
		// 12 ticks after the first use the cooldown still holds, so this use and the 50 ticks
		// after it print nothing.
		assertEquals("", play(game, "use soul_of_the_ancients", "tick 50"), "a second use within the 60-tick cooldown");
		// 72 ticks after the first use, a new use pings once, and the refused use added no second
		// ping.
		assertEquals(1, count(play(game, "tick 10", "use soul_of_the_ancients"), "ancient_soul_ping"));
	}

	@Test
	void soulWithNoCityOnlyPings() throws Exception {
		// With no city the ping still plays, but no echo follows within 100 ticks.
		String out = play(new Game(), "use soul_of_the_ancients", "tick 100");
		assertEquals(1, count(out, "ancient_soul_ping"));
		assertEquals(0, count(out, "ancient_soul_echo"));
	}

	@Test
	void echoKeyLinksToTheNearestCityOnReinforcedDeepslateOnly() throws Exception {
		Game game = new Game();
		// On stone the key neither sounds nor links, and an unlinked key prints no tooltip line.
		assertEquals("", play(game, "city 160 0", "setblock 150 -34 0 minecraft:stone", "use echo_key 150 -34 0", "tooltip echo_key"));
		// The city at 160 is 10 blocks from the frame and the one at -500 is 650, so the key links
		// to 160.
		String out = play(game, "city -500 0", "setblock 150 -34 0 minecraft:reinforced_deepslate", "use echo_key 150 -34 0", "tooltip echo_key");
		assertTrue(out.contains("sound ancient-portal-fast-travel:echo_key_echo at 160.5 -33.5 0.5"), out);
		assertTrue(out.endsWith("tooltip Linked to 160, -34, 0\n"), out);
	}

	@Test
	void echoKeyFailsWithNoCityInRange() throws Exception {
		Game game = new Game();
		String fail = "sound ancient-portal-fast-travel:echo_key_click at 5000.5 -33.5 0.5 volume 1.00 pitch 1.00\n";
		// At 5000 blocks with no city near, the use only clicks and the tooltip stays empty.
		assertEquals(fail, play(game, "setblock 5000 -34 0 minecraft:reinforced_deepslate", "use echo_key 5000 -34 0", "tooltip echo_key"), "unlinked");
		play(game, "city 0 0", "setblock -11 -34 0 minecraft:reinforced_deepslate", "use echo_key -11 -34 0", "xp 500");
		// A key already linked to the city at 0 still clicks here, 5000 blocks from that city.
		assertEquals(fail, play(game, "use echo_key 5000 -34 0"), "linked");
	}
}
