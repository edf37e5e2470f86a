/*
 * Queues sound echoes for one client player as delay and volume pairs. Each tick lowers every
 * delay by one. An echo whose delay has reached 0 plays SOUL_ECHO and is removed, so a delay of 3
 * plays on the fourth tick.
 */
package meltemex.fasttravel;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3545;
import net.minecraft.class_746;

@Environment(EnvType.CLIENT)
public class EchoManager {

    /**
     * Each pair holds the delay in ticks first and the volume second.
     */
    private final Collection<class_3545<Integer, Float>> echoes;

    private final class_746 player;

    public EchoManager(class_746 player) {
        this.player = player;
        this.echoes = new HashSet<>();
    }

    public void tick() {
        Iterator<class_3545<Integer, Float>> iterator = echoes.iterator();
        while (iterator.hasNext()) {
            class_3545<Integer, Float> echo = iterator.next();
            if (echo.method_15442() == 0) {
                // The stored float is passed as the volume and 1 as the pitch.
                player.method_5783(AncientPortalFastTravel.SOUL_ECHO, echo.method_15441(), 1);
                // Removing through the iterator avoids a ConcurrentModificationException while the
                // loop is running.
                iterator.remove();
            } else if (echo.method_15442() > 0) {
                echo.method_34964(echo.method_15442() - 1);
            }
        }
    }

    public void add(int delay, float volume) {
        echoes.add(new class_3545<>(delay, volume));
    }

}
