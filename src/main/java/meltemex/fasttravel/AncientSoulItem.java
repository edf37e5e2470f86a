package meltemex.fasttravel;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_3222;
import net.minecraft.class_3419;

public class AncientSoulItem extends class_1792 {

    public AncientSoulItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // This runs on both sides, before the side check below.
        user.method_7357().method_7906(this, 60);

        // Only the server plays the ping, searches and sends. On the client the method goes
        // straight to the return.
        if (!world.method_8608()) {

            world.method_45447(null, user.method_24515(), AncientPortalFastTravel.SOUL_PING, class_3419.field_15248);

            //Find portal position
            class_2338 ancientCityPos = EchoCrystalItem.findAncientCity(world, user.method_24515());

            //Send the portal data to the client
            if (ancientCityPos != null) {
                // The distance in blocks, truncated to an int: a squared distance of
                // 10,000 gives 100. The city position always has y = -34, so height counts toward
                // the distance.
                int distanceFromPlayer = (int) Math.sqrt(ancientCityPos.method_19770(user.method_19538()));
                // Only a server player can be sent a packet. Any other user gets the ping but no
                // echo.
                if (user instanceof class_3222 player) {
                    sendEchoPacket(player, distanceFromPlayer);
                }
            }
        }

        // The second argument is true only on the client.
        return class_1271.method_29237(user.method_5998(hand), world.method_8608());
    }

    private void sendEchoPacket(class_3222 player, int distance) {
        // One int and nothing else. The client reads it back at index 0.
        class_2540 buf = PacketByteBufs.create();
        buf.writeInt(distance);
        ServerPlayNetworking.send(player, AncientPortalFastTravel.SOUL_ECHO_PACKET_ID, buf);
    }

}
