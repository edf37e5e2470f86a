/*
 * Gives the client player its own echo manager, which advances after each player tick and takes
 * new echoes by distance.
 */
package meltemex.fasttravel.mixin.client;

import meltemex.fasttravel.EchoManager;
import meltemex.fasttravel.SetEchoInterface;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(value = EnvType.CLIENT)
@Mixin(class_746.class)
public class ClientPlayerEntityMixin implements SetEchoInterface{

    @Unique private  final EchoManager echoes = new EchoManager((class_746) (Object) this);

    /**
     * Injected at return, so echoes advance after the player's own tick has finished.
     */
    @Inject(at = @At("RETURN"), method = "method_5773")
    private void tickEcho(CallbackInfo info) {
        echoes.tick();
    }

    @Override
    public void ancient_portal_fast_travel_1_20_1$addEcho(int distance) {
        // The first argument uses integer division and the exponent does not, so 170 gives 10 and
        // a strength of 2·2.71^(-0.04·10.625).
        this.echoes.add(distance / 16,(float) (2.0*Math.pow(2.71,-0.04*(distance / 16.0))));
    }
}
