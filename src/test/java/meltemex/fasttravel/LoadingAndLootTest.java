/*
 * Checks that starting a game loads the whole mod and that its loot change reaches only the
 * intended chest tables. The first test looks up each registered item, block, sound, entity type
 * and block entity type, along with the client renderer, packet receiver, render layer and model
 * layer. It confirms both mixins through the interfaces their targets now implement. The second
 * test rolls five tables many times and counts souls, using bands wide enough for chance.
 */
package meltemex.fasttravel;

import static meltemex.fasttravel.Play.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.Game;
import net.minecraft.class_1921;
import net.minecraft.class_310;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;
import net.minecraft.class_3222;

class LoadingAndLootTest {
	@Test
	void loadingRegistersEverythingAndAppliesBothMixins() throws Exception {
		// Constructing the Game is the only step; every check below expects that alone to have run
		// the mod's initializers.
		new Game();
		String ns = AncientPortalFastTravel.MOD_ID + ":";
		assertNotNull(class_7923.field_41178.get(ns + "echo_key"));
		assertNotNull(class_7923.field_41178.get(ns + "soul_of_the_ancients"));
		assertNotNull(class_7923.field_41175.get(ns + "ancient_portal_block"));
		assertNotNull(class_7923.field_41172.get(ns + "echo_key_click"));
		assertNotNull(class_7923.field_41172.get(ns + "echo_key_echo"));
		assertNotNull(class_7923.field_41177.get(ns + "portal_anim"));
		assertNotNull(class_7923.field_41181.get(ns + "ancient_portal_block_entity"));
		assertNotNull(EntityRendererRegistry.RENDERERS.get(AncientPortalFastTravel.PORTAL_ANIM_ENTITY));
		assertNotNull(ClientPlayNetworking.RECEIVERS.get(AncientPortalFastTravel.SOUL_ECHO_PACKET_ID));
		assertEquals(class_1921.method_23583(), BlockRenderLayerMap.INSTANCE.layers.get(AncientPortalFastTravel.ANCIENT_PORTAL_BLOCK));
		assertNotNull(EntityModelLayerRegistry.LAYERS.get(AncientPortalFastTravelClient.MODEL_PORTAL_SPAWN_LAYER));
		// A fresh player object that implements ResetPlayerLastLevelUpSound shows that its mixin
		// was applied when the class loaded.
		assertInstanceOf(ResetPlayerLastLevelUpSound.class, new class_3222(new MinecraftServer().world));
		assertInstanceOf(SetEchoInterface.class, class_310.instance.field_1724);
	}

	/**
	 * Rolls the named chest table the given number of times and returns the soul count from the
	 * printed loot, or 0 when no soul line appears.
	 */
	private static int souls(String table, int times) throws Exception {
		Matcher m = Pattern.compile("soul_of_the_ancients (\\d+)").matcher(play(new Game(), "loot minecraft:chests/" + table + " " + times));
		return m.find() ? Integer.parseInt(m.group(1)) : 0;
	}

	@Test
	void chestLootAddsOneSoulPoolToTheFourTablesOnly() throws Exception {
		// Every one of 1000 bastion treasure rolls yields exactly one soul.
		assertEquals(1000, souls("bastion_treasure", 1000));
		int mineshaft = souls("abandoned_mineshaft", 2000);
		// The bands accept about 1.25 to 5 percent of the 2000 mineshaft rolls, 6 to 15 percent in
		// the library and 4 to 11 percent in the dungeon.
		assertTrue(mineshaft > 25 && mineshaft < 100, "mineshaft " + mineshaft);
		int library = souls("stronghold_library", 1000);
		assertTrue(library > 60 && library < 150, "library " + library);
		int dungeon = souls("simple_dungeon", 1000);
		assertTrue(dungeon > 40 && dungeon < 110, "dungeon " + dungeon);
		// A table outside the four prints only "loot nothing" over 1000 rolls.
		assertEquals("loot nothing\n", play(new Game(), "loot minecraft:chests/village/village_weaponsmith 1000"));
	}
}
