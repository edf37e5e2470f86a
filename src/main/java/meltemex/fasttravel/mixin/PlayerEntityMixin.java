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
        // Sets field_7508 to the current field_6012 tick count, which the reset() name ties to the
        // last level-up sound.
        this.field_7508 = ((class_1657)(Object)this).field_6012;
    }
}
