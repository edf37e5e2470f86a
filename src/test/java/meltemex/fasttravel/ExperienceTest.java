/*
 * Checks the experience arithmetic in AncientPortalBlock and the routine that charges a player.
 * The first test pins the cost per level, and the totals, at the levels where the formula changes.
 * The second fills a player with 1000 points, takes some back, then asks for more than is left so
 * that the shortfall turns into damage.
 */
package meltemex.fasttravel;

import static meltemex.fasttravel.Play.printed;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

class ExperienceTest {
	@Test
	void formulasMeetAtLevels16And31() {
		// The values fit 2L + 7 up to level 15, 5L − 38 from 16 to 30 and 9L − 158 from 31, giving
		// 37, 42, 112 and 121.
		assertEquals(37, AncientPortalBlock.getLevelExperienceRequired(15));
		assertEquals(42, AncientPortalBlock.getLevelExperienceRequired(16));
		assertEquals(112, AncientPortalBlock.getLevelExperienceRequired(30));
		assertEquals(121, AncientPortalBlock.getLevelExperienceRequired(31));
		assertEquals(352, AncientPortalBlock.getTotalExperience(16, 0));
		assertEquals(1507, AncientPortalBlock.getTotalExperience(31, 0));
		assertEquals(1628, AncientPortalBlock.getTotalExperience(32, 0));
		// Level 7 holds 49 + 42 = 91 points and needs 21 for the next level, so 9/21 of the bar
		// adds 9, for 100.
		assertEquals(100, AncientPortalBlock.getTotalExperience(7, 9 / 21.0));
	}

	@Test
	void consumingRebuildsTheLevelsSilentlyOrDamages() {
		class_3222 player = new class_3222(new MinecraftServer().world);
		player.field_6012 = 1000;
		printed(() -> player.method_7255(1000));
		// Output is captured to show that no sound is printed while the levels are rebuilt.
		String out = printed(() -> assertTrue(AncientPortalBlock.consumeExperienceOrDamagePlayer(player, 300)));
		assertEquals("", out, "no level-up sound while the levels are rebuilt");
		// 1000 − 300 leaves 700, with a one-point delta for rounding in the bar fraction.
		assertEquals(700, AncientPortalBlock.getTotalExperience(player.field_7520, player.field_7510), 1);
		assertEquals(20, player.method_6032());
		// Only 700 remain, so asking for 705 fails, empties levels and bar, and costs about 5
		// health, from 20 to 15.
		assertFalse(AncientPortalBlock.consumeExperienceOrDamagePlayer(player, 705));
		assertEquals(0, player.field_7520);
		assertEquals(0, player.field_7510);
		assertTrue(Math.abs(15 - player.method_6032()) <= 1, "the shortfall is dealt as damage");
	}
}
