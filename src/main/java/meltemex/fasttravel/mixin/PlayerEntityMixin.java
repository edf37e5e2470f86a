package meltemex.fasttravel.mixin;

import meltemex.fasttravel.ResetPlayerLastLevelUpSound;

import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_1657.class)
public class PlayerEntityMixin implements ResetPlayerLastLevelUpSound {
    @Shadow private int field_7508;

    @Override
    public void reset() {
        // Marks the level-up sound as played at the player's current age, so rebuilding the
        // player's levels right after does not play it.
        this.field_7508 = ((class_1657)(Object)this).field_6012;
    }
}
