/*
 * Client-side hook through which other code adds an echo at a given distance.
 */
package meltemex.fasttravel;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(value = EnvType.CLIENT)
public interface SetEchoInterface {
    void ancient_portal_fast_travel_1_20_1$addEcho(int distance);
}
