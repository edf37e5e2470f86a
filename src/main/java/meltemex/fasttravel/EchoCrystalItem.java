package meltemex.fasttravel;

import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2512;
import net.minecraft.class_2561;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_6880;
import net.minecraft.class_6885;
import net.minecraft.class_7058;
import net.minecraft.class_7924;

public class EchoCrystalItem extends class_1792 {

    public EchoCrystalItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1799 stack = context.method_8041();
        class_2487 nbtCompound = stack.method_7948();
        class_1937 world = context.method_8045();


        // Acts only on the server and only when the clicked block is reinforced deepslate.
        // Anything else falls through to super.
        if (world instanceof class_3218 serverWorld && world.method_8320(context.method_8037()).method_27852(class_2246.field_38420)) {

            //Do the linking stuff if not already linked
            if (!nbtCompound.method_10577("APFT-Linked")) {
                // The unlinked key is bound to the city found nearest the clicked block, and
                // "APFT-Linked" is set so later clicks take the else branch.
                class_2338 cityPos = findAncientCity(serverWorld, context.method_8037());
                //No city in range: the key stays unlinked
                if (cityPos == null) {
                    context.method_8045().method_8396(null, context.method_8037(), AncientPortalFastTravel.ECHO_KEY_CLICK_FAIL, class_3419.field_15248, 1,1);
                    return super.method_7884(context);
                }

                writeNbt(cityPos, context.method_8041().method_7948());

                // The echo sound plays at the city position, not at the clicked block.
                context.method_8045().method_8396(null, cityPos, AncientPortalFastTravel.ECHO_KEY_CLICK_ECHO, class_3419.field_15248, 1,1);

                return class_1269.field_5812;

            } else {
                //When click on portal frame instead of linked portal
                //Check if you clicked the KEY'S portal
                class_2338 linkedPortal = getLinkedPortal(context.method_8041());

                class_2338 nearestPortalFrame = findAncientCity(serverWorld, context.method_8037());

                // Positions are compared coordinate by coordinate. Clicking a frame with no city in
                // range, or whose nearest city is the linked one, only plays the fail sound, then
                // falls through to super.
                if (nearestPortalFrame == null || nearestPortalFrame.method_10263() == linkedPortal.method_10263() && nearestPortalFrame.method_10264() == linkedPortal.method_10264() && nearestPortalFrame.method_10260() == linkedPortal.method_10260()) {
                    context.method_8045().method_8396(null, context.method_8037(), AncientPortalFastTravel.ECHO_KEY_CLICK_FAIL, class_3419.field_15248, 1,1);
                }
                else {

                        //Check for XP
                        if (AncientPortalBlock.getTotalExperience(context.method_8036().field_7520, context.method_8036().field_7510) >= 91 || context.method_8036().method_7337()) {
                            return PortalAnimEntity.onAttemptSummonPortal(serverWorld, context, nearestPortalFrame, linkedPortal, context.method_8036());
                        } else {
                            world.method_8396(null, context.method_8037(), AncientPortalFastTravel.ECHO_KEY_CLICK_FAIL, class_3419.field_15248, 1,1);
                        }

                }


            }

        }

        return super.method_7884(context);
    }

    /**
     * Searches for the nearest ancient city around origin, passing 100 as the
     * search range. It returns null when the search finds nothing.
     */
    public static class_2338 findAncientCity(class_1937 world, class_2338 origin) {
        class_3218 serverWorld = (class_3218) world;
        class_6885<class_3195> registryEntryList = class_6885.method_40246(serverWorld.method_30349().method_30530(class_7924.field_41246).method_40264(class_7058.field_38428).orElse(null));
        if (registryEntryList != null) {

            Pair<class_2338, class_6880<class_3195>> pair = serverWorld.method_14178().method_12129().method_12103(serverWorld, registryEntryList, origin, 100, false);
            //No city in range (or none in this dimension)
            if (pair != null && pair.getFirst() instanceof class_2338) {
                class_2338 cityPos = pair.getFirst();
                // Only x and z come from the search. The height is always -34, so stored links and
                // fresh searches compare at the same level.
                return new class_2338(cityPos.method_10263(), -34, cityPos.method_10260());
            }
        }
        return null;
    }

    //Tooltip
    public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // A tooltip line appears only when the "APFT-Linked" flag is set.
        if (this.hasLinkedPortal(stack)) {
            class_2338 linkedPos = this.getLinkedPortal(stack);
            if (linkedPos != null) {
                tooltip.add(class_2561.method_48321("ancient_portal_fast_travel.tooltip.linked_pos", "Linked to ").method_10852(class_2561.method_43470(linkedPos.method_23854())).method_27692(class_124.field_1080));
            }
        }
    }

    //Nbt stuff
    public static boolean hasLinkedPortal(class_1799 stack) {
        return stack.method_7948().method_10577("APFT-Linked");
    }

    public static class_2338 getLinkedPortal(class_1799 stack) {
        // Reads the "APFT-LinkedPos" key that writeNbt writes.
        return class_2512.method_10691(stack.method_7948().method_10562("APFT-LinkedPos"));
    }

    /**
     * Both keys are written together because hasLinkedPortal reads only the flag and
     * getLinkedPortal reads only the position.
     */
    private void writeNbt(class_2338 pos, class_2487 nbt) {
        nbt.method_10566("APFT-LinkedPos", class_2512.method_10692(pos));
        nbt.method_10556("APFT-Linked", true);
    }

}
