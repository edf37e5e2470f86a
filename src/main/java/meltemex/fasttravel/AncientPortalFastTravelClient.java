/*
 * Sets up the client side. It registers a renderer and a model layer for the portal animation
 * entity and makes the portal block render translucent. It also listens for the soul echo packet
 * and passes the distance the server sent to the client player as an echo.
 */
package meltemex.fasttravel;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_5601;

@Environment(EnvType.CLIENT)
public class AncientPortalFastTravelClient implements ClientModInitializer {

	/**
	 * The id and the part name that registerModelLayer binds to PortalAnimEntityModel's model
	 * data.
	 */
	public static final class_5601 MODEL_PORTAL_SPAWN_LAYER = new class_5601(new class_2960(AncientPortalFastTravel.MOD_ID, "portal_spawn"), "bb_main");

	@Override
	public void onInitializeClient() {

		//Entity
		EntityRendererRegistry.register(AncientPortalFastTravel.PORTAL_ANIM_ENTITY, PortalAnimEntityRenderer::new);

		//Entity packet
		ClientPlayNetworking.registerGlobalReceiver(AncientPortalFastTravel.SOUL_ECHO_PACKET_ID, ((minecraftClient, clientPlayNetworkHandler, packetByteBuf, packetSender) -> {
			// getInt(0) reads the int at absolute index 0 without moving the reader. The server
			// writes one int, the distance, so index 0 is that distance.
			int dist = packetByteBuf.getInt(0);

			// A packet that arrives while there is no client player is dropped.
			if (minecraftClient.field_1724 != null) {
				((SetEchoInterface)minecraftClient.field_1724).ancient_portal_fast_travel_1_20_1$addEcho(dist);
			}
		}));

		//Translucency
		BlockRenderLayerMap.INSTANCE.putBlock(AncientPortalFastTravel.ANCIENT_PORTAL_BLOCK, class_1921.method_23583());

		//Anim model
		EntityModelLayerRegistry.registerModelLayer(MODEL_PORTAL_SPAWN_LAYER, PortalAnimEntityModel::getTexturedModelData);

	}
}
