/*
 * Renders the client-side portal spawn animation entity. A model baked from the portal spawn layer
 * is drawn with a texture chosen by the entity's current frame. The model is turned to match the
 * portal's axis and always lit at full block light.
 */
package meltemex.fasttravel;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

@Environment(EnvType.CLIENT)
public class PortalAnimEntityRenderer extends class_897<PortalAnimEntity> {
    private final PortalAnimEntityModel model;


    public PortalAnimEntityRenderer(class_5617.class_5618 context) {
        super(context);
        model=new PortalAnimEntityModel(context.method_32167(AncientPortalFastTravelClient.MODEL_PORTAL_SPAWN_LAYER));
    }

    @Override
    public void method_3936(PortalAnimEntity entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        // The push and the matching pop keep the rotation on the model only, so the superclass
        // render afterwards sees the unrotated stack.
        matrices.method_22903();
        // Yaw is 0 when the entity's axis is X and 90 otherwise, so the model lines up
        // with the portal's axis.
        matrices.method_22907(class_7833.field_40716.rotationDegrees((entity.getDirection()== class_2350.class_2351.field_11048 ?0.0F:90.0F)));
        // All four colour multipliers are 1, so the texture is drawn untinted.
        this.model.method_2828(matrices,vertexConsumers.getBuffer(class_1921.method_23576(this.method_3931(entity))),light, class_4608.field_21444,1f,1f,1f,1f);
        matrices.method_22909();
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    @Override
    protected int method_24087(PortalAnimEntity entity, class_2338 pos) {
        // Block light is always 15, the maximum, whatever the entity's position.
        return 15;
    }

    @Override
    public class_2960 method_3931(PortalAnimEntity entity) {
        // There is one texture per frame, so frame 3 loads portal_anim_3.png.
        return new class_2960(AncientPortalFastTravel.MOD_ID, "textures/portal/portal_spawn_anim/portal_anim_"+ entity.getFrame() +".png");
    }
}
