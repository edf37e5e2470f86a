// Stand-in for Fabric API's LootTableEvents; the stand-in has no resource manager, loot manager or table source to hand on.
package net.fabricmc.fabric.api.loot.v2;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2960;
import net.minecraft.class_52;

public class LootTableEvents {
	public static final Event<Modify> MODIFY = new Event<>();

	@FunctionalInterface
	public interface Modify {
		void modifyLootTable(Object resourceManager, Object lootManager, class_2960 id, class_52.class_53 tableBuilder, Object source);
	}
}
