/*
 * Sets up the mod's shared content. Static fields build the portal block, the two items, the sound
 * events and the identifiers, and they register the portal animation entity type and the portal
 * block entity type when the class loads. onInitialize then registers the block, both items and
 * the two echo key sounds under the mod id. It also adds four loot table listeners, and each one
 * puts a single pool holding SOUL_OF_THE_ANCIENTS into one vanilla chest table.
 */
package meltemex.fasttravel;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.fabricmc.fabric.api.loot.v2.LootTableEvents;
import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_141;
import net.minecraft.class_219;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_4048;
import net.minecraft.class_44;
import net.minecraft.class_55;
import net.minecraft.class_5662;
import net.minecraft.class_77;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fabric calls onInitialize once for this common initializer, on both the client and the server.
 */
public class AncientPortalFastTravel implements ModInitializer {

	/**
	 * Namespace for every mod identifier built below and the name of the shared logger.
	 */
	public static final String MOD_ID = "ancient-portal-fast-travel";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	//Portal block
	public static AncientPortalBlock ANCIENT_PORTAL_BLOCK = new AncientPortalBlock(FabricBlockSettings.create()
			.noCollision().ticksRandomly().luminance(13).strength(1_000_000));

	//Echo crystal
	public static EchoCrystalItem ECHO_CRYSTAL = new EchoCrystalItem(new FabricItemSettings().maxCount(1));

	//Echo key sounds
	public static final class_2960 ECHO_KEY_CLICK_FAIL_ID = new class_2960(MOD_ID, "echo_key_click");
	/**
	 * The sound event is built from its id, and onInitialize registers it under that same id.
	 */
	public static class_3414 ECHO_KEY_CLICK_FAIL = class_3414.method_47908(ECHO_KEY_CLICK_FAIL_ID);
	public static final class_2960 ECHO_KEY_CLICK_ECHO_ID = new class_2960(MOD_ID, "echo_key_echo");
	public static class_3414 ECHO_KEY_CLICK_ECHO = class_3414.method_47908(ECHO_KEY_CLICK_ECHO_ID);

	//Sound of the echo
	public static final class_2960 SOUL_ECHO_ID = new class_2960(MOD_ID, "ancient_soul_echo");
	/**
	 * EchoManager plays this sound on the client when an echo's delay runs out.
	 */
	public static class_3414 SOUL_ECHO = class_3414.method_47908(SOUL_ECHO_ID);

	//Soul echo ping
	public static final class_2960 SOUL_PING_ID = new class_2960(MOD_ID,  "ancient_soul_ping");
	/**
	 * AncientSoulItem plays this at the user's block position each time it is used on the server.
	 */
	public static class_3414 SOUL_PING = class_3414.method_47908(SOUL_PING_ID);

	//Packet for portal animation axis
	public static final class_2960 ANIM_AXIS_PACKET_ID = new class_2960(MOD_ID, "sync_anim_axis");

	//Call of the ancients
	public static AncientSoulItem SOUL_OF_THE_ANCIENTS = new AncientSoulItem(new FabricItemSettings().maxCount(1));

	//Call of the ancients loot
	public static final class_2960 TREASURE_ROOM_BASTION_TREASURE_CHEST = new class_2960("minecraft", "chests/bastion_treasure");
	/**
	 * Vanilla chest loot table ids. The MODIFY listeners below compare each one with equals
	 * against the id of every table that loads.
	 */
	public static final class_2960 MINESHAFT_CHEST = new class_2960("minecraft", "chests/abandoned_mineshaft");
	public static final class_2960 DUNGEON_CHEST = new class_2960("minecraft", "chests/simple_dungeon");
	public static final class_2960 STRONGHOLD_LIBRARY_CHEST = new class_2960("minecraft", "chests/stronghold_library");

	//Entity
	public static final class_2960 SOUL_ECHO_PACKET_ID = new class_2960(MOD_ID, "echo_ancient");
	/**
	 * This is registered by the static initializer when the class loads, so the type exists before
	 * onInitialize runs. The block entity type below reads ANCIENT_PORTAL_BLOCK, and that only
	 * works because that field is declared, and so initialized, earlier in the file.
	 */
	public static final class_1299<PortalAnimEntity> PORTAL_ANIM_ENTITY = class_2378.method_10230(
			class_7923.field_41177,
			new class_2960(MOD_ID, "portal_anim"),
			FabricEntityTypeBuilder.create(class_1311.field_17715, PortalAnimEntity::new)
					.dimensions(class_4048.method_18385(20F, 6F))
					.trackRangeBlocks(80)
					.trackedUpdateRate(10)
					.build()
	);

	//Block entity
	public static final class_2591<AncientPortalBlockEntity> ANCIENT_PORTAL_BLOCK_ENTITY = class_2378.method_10230(
			class_7923.field_41181,
			new class_2960(MOD_ID, "ancient_portal_block_entity"),
			FabricBlockEntityTypeBuilder.create(AncientPortalBlockEntity::new, AncientPortalFastTravel.ANCIENT_PORTAL_BLOCK).build()
	);

	/**
	 * The block and the items are registered here, not in the static fields, so their registration
	 * happens inside the initializer call.
	 */
	@Override
	public void onInitialize() {
		LOGGER.info("Init");

		// The echo crystal item is registered under the id echo_key.
		class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, "echo_key"), AncientPortalFastTravel.ECHO_CRYSTAL);
		class_2378.method_10230(class_7923.field_41175, new class_2960(MOD_ID, "ancient_portal_block"), AncientPortalFastTravel.ANCIENT_PORTAL_BLOCK);
		// Only the two echo key sounds are registered here, each under the id its sound event was
		// built from.
		class_2378.method_10230(class_7923.field_41172, ECHO_KEY_CLICK_FAIL_ID, ECHO_KEY_CLICK_FAIL);
		class_2378.method_10230(class_7923.field_41172, AncientPortalFastTravel.ECHO_KEY_CLICK_ECHO_ID, AncientPortalFastTravel.ECHO_KEY_CLICK_ECHO);

		//Call of the ancients
		class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, "soul_of_the_ancients"), AncientPortalFastTravel.SOUL_OF_THE_ANCIENTS);

		//Call of the ancients loot
		LootTableEvents.MODIFY.register(((resourceManager, lootManager, id, tableBuilder, source) -> {
			// Each MODIFY listener sees every loot table as it loads, and only the listener whose
			// id matches appends its pool. The mineshaft table, for example, reaches all four
			// listeners, but only the second one adds a pool.
			if (TREASURE_ROOM_BASTION_TREASURE_CHEST.equals(id)) {
				// The four pools differ only in their random chance: 1.0 for the
				// bastion treasure chest, 0.03 for the mineshaft, 0.1 for the stronghold library
				// and 0.07 for the dungeon.
				class_55.class_56 poolBuilder = class_55.method_347()
						.method_352(class_44.method_32448(1.0f))
						.method_356(class_219.method_932(1.0f))
						.method_351(class_77.method_411(AncientPortalFastTravel.SOUL_OF_THE_ANCIENTS))
						.apply(class_141.method_621(class_5662.method_32462(1.0f, 1.0f)).method_515());

				// The pool is added next to the table's own pools, so the chest keeps its usual
				// loot and this pool rolls separately.
				tableBuilder.pool(poolBuilder.method_355());
			}
		}));

		// This is the same pool as the bastion one, but with a 0.03 chance.
		LootTableEvents.MODIFY.register(((resourceManager, lootManager, id, tableBuilder, source) -> {
			if (MINESHAFT_CHEST.equals(id)) {
				// With one roll and a 0.03 chance, roughly 3 mineshaft chests in 100 get a single
				// soul.
				class_55.class_56 poolBuilder = class_55.method_347()
						.method_352(class_44.method_32448(1.0f))
						.method_356(class_219.method_932(0.03f))
						.method_351(class_77.method_411(AncientPortalFastTravel.SOUL_OF_THE_ANCIENTS))
						.apply(class_141.method_621(class_5662.method_32462(1.0f, 1.0f)).method_515());

				tableBuilder.pool(poolBuilder.method_355());
			}
		}));

		// This is the same pool again, with a 0.1 chance.
		LootTableEvents.MODIFY.register(((resourceManager, lootManager, id, tableBuilder, source) -> {
			if (STRONGHOLD_LIBRARY_CHEST.equals(id)) {
				// At 0.1, roughly one stronghold library chest in ten holds a soul.
				class_55.class_56 poolBuilder = class_55.method_347()
						.method_352(class_44.method_32448(1.0f))
						.method_356(class_219.method_932(0.1f))
						.method_351(class_77.method_411(AncientPortalFastTravel.SOUL_OF_THE_ANCIENTS))
						.apply(class_141.method_621(class_5662.method_32462(1.0f, 1.0f)).method_515());

				tableBuilder.pool(poolBuilder.method_355());
			}
		}));

		// This is the same pool again, with a 0.07 chance.
		LootTableEvents.MODIFY.register(((resourceManager, lootManager, id, tableBuilder, source) -> {
			if (DUNGEON_CHEST.equals(id)) {
				// At 0.07, roughly seven dungeon chests in a hundred hold a soul.
				class_55.class_56 poolBuilder = class_55.method_347()
						.method_352(class_44.method_32448(1.0f))
						.method_356(class_219.method_932(0.07f))
						.method_351(class_77.method_411(AncientPortalFastTravel.SOUL_OF_THE_ANCIENTS))
						.apply(class_141.method_621(class_5662.method_32462(1.0f, 1.0f)).method_515());

				tableBuilder.pool(poolBuilder.method_355());
			}
		}));

	}
}
