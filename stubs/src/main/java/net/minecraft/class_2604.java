// Stand-in for Minecraft's EntitySpawnS2CPacket: what the client makes its copy of an entity from.
package net.minecraft;

public record class_2604(int id, class_1299<?> type, class_243 pos) implements class_2596<class_2602> {
	public class_2604(class_1297 entity) {
		this(entity.id, entity.type(), entity.method_19538());
	}
}
