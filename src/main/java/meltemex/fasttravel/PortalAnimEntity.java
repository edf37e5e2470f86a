package meltemex.fasttravel;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2604;
import net.minecraft.class_3419;
import net.minecraft.class_5575;

/**
 * A 60-frame animation entity. It places the entrance at frame 30 and removes itself at frame 60.
 */
public class PortalAnimEntity extends class_1297 {

    private class_2350.class_2351 axis;
    private class_2338 entrancePos;
    private class_2338 exitPos;
    private class_1657 owner;
    private int frame;

    public PortalAnimEntity(class_1299<? extends class_1297> entityType, class_1937 world) {
        super(entityType, world);
        // The box spans 10 by 6 by 0.2 from the entity's current position.
        this.method_5857(new class_238(this.method_23317(), this.method_23318(), this.method_23321(), this.method_23317() + 10.0D, this.method_23318() + 6.0D, this.method_23321() + 0.2D));
        // Starting at -10 gives a 10-tick lead-in. During it, getFrame reports 59.
        this.frame = -10; //Start before the first frame of the animation
    }

    public void setAnim(int startFrame, class_2350.class_2351 axis) {
        // setAnim replaces the -10 start frame set in the constructor.
        frame = startFrame;
        this.axis = axis;
    }

    @Override
    public class_2596<class_2602> method_18002() {
        return new class_2604(this);
    }

    //Spawning stuff
    public static class_1269 onAttemptSummonPortal(class_1937 world, class_1838 context, class_2338 nearestPortalFrame, class_2338 linkedPortal, class_1657 owner) {

        //Create a dummy entity to get the bounding box from
        PortalAnimEntity animEntity = new PortalAnimEntity(AncientPortalFastTravel.PORTAL_ANIM_ENTITY, world);

        //Check for other portal animations in this position, in case another player summoned a portal already
        List<? extends class_1297> entities = world.method_18023(class_5575.method_31795(animEntity.getClass()), new class_238(nearestPortalFrame).method_1014(1.0D), Predicate.not(Predicate.isEqual(animEntity)));
        //Determine of this portal is currently in use, by scanning for Entity
        if (entities.size() > 0) {
            //If we find another portal animation, don't spawn
            return class_1269.field_5811;
        }

        //Check if you clicked the entrance portal (you can't summon it here)
        if (world.method_8321(nearestPortalFrame) instanceof AncientPortalBlockEntity entranceBlockEntity && entranceBlockEntity.isEntrance()) {
            // An existing entrance at the clicked frame blocks summoning. Only the fail sound
            // plays.
            world.method_8396(null, context.method_8037(), AncientPortalFastTravel.ECHO_KEY_CLICK_FAIL, class_3419.field_15248,1,1);
            return class_1269.field_5811;
        }

        //Check if you clicked the exit portal (you can't summon it here)
        if (world.method_8321(linkedPortal) instanceof AncientPortalBlockEntity exitBlockEntity && exitBlockEntity.isExit()) {
            // This checks the linked position, not the clicked one. Summoning is refused while
            // that portal is already an exit.
            world.method_8396(null, context.method_8037(), AncientPortalFastTravel.ECHO_KEY_CLICK_FAIL, class_3419.field_15248,1,1);
            return class_1269.field_5811;
        }

        //Portal dimension
        AncientPortalBlockEntity.Dir direction = AncientPortalBlockEntity.getPortalDirection(world, nearestPortalFrame);
        // A frame shape with no direction returns FAIL. Every other early return gives
        // PASS.
        if (direction == AncientPortalBlockEntity.Dir.INVALID) {
            return class_1269.field_5814;
        }

        //Portal position
        animEntity.method_33574(AncientPortalBlockEntity.getPortalCenter(world, nearestPortalFrame, direction));

        //Spawn portal
        world.method_8649(animEntity);

        //Spawn playsound
        world.method_45447(null, nearestPortalFrame, AncientPortalFastTravel.ECHO_KEY_CLICK_ECHO, class_3419.field_15248);

        //Send the portal data to the portal entity
        animEntity.setPortal(nearestPortalFrame, linkedPortal, owner);

        // setPortal runs within this call, before the entity's first tick, so hasPortal is already
        // true when frame 30 arrives.
        return class_1269.field_5811;

    }

    /**
     * All three fields are needed because hasPortal requires each of them to be non-null.
     */
    public void setPortal(class_2338 entrance, class_2338 exit, class_1657 owner) {
        this.entrancePos = entrance;
        this.exitPos = exit;
        this.owner = owner;
    }

    public void recalculateAxis() {
        // This runs only when axis is null. It derives the axis from the block at the entity's
        // position. Any result other than Z, INVALID included, becomes X.
        if (this.axis == null) {
            //If axis not set, get the axis (fallback for saving)
            AncientPortalBlockEntity.Dir dir = AncientPortalBlockEntity.getPortalDirection(this.method_37908(), this.method_24515());
            if (dir == AncientPortalBlockEntity.Dir.X) {
                this.axis = class_2350.class_2351.field_11048;
            } else if (dir == AncientPortalBlockEntity.Dir.Z) {
                this.axis = class_2350.class_2351.field_11051;
            } else {
                this.axis = class_2350.class_2351.field_11048;
            }
        }
    }

    protected void method_5693() {

    }

    public class_2350.class_2351 getDirection() {
        if (this.axis != class_2350.class_2351.field_11048 && this.axis != class_2350.class_2351.field_11051) {
            //Fallback if the axis hasn't been set
            this.recalculateAxis();
        }

        return this.axis;
    }

    //Tick
    public boolean hasPortal() {
            return entrancePos != null && exitPos != null && owner != null;
    }

    public void method_5773() {
        // The frame is incremented first. From -10, frame 30 is reached on the 40th tick and frame
        // 60 on the 70th.
        this.frame++;

        //Place the entrance portal halfway through the animation
        if (this.frame == 30 && this.hasPortal()) {
            // The entrance is placed in the owner's world, not necessarily the entity's.
            AncientPortalBlockEntity.onAttemptPlaceEntrance(this.owner.method_37908(), this.entrancePos, this.exitPos, this.owner);
        }

        //Kill entity when the animation ends
        if (this.frame == 60) {
            this.method_5768();
        }


        // After the kill at 60 this wraps the frame to 0, so the frame stays within -10..59.
        this.frame = this.frame % 60;

        super.method_5773();
    }

    public int getFrame() {
        // Negative lead-in frames show as the last frame, 59.
        return this.frame >= 0 ? this.frame : 59;
    }

    /**
     * Nothing is saved or read, so after a reload the entrance, exit and owner are null, hasPortal
     * is false and no entrance is placed.
     */
    @Override
    protected void method_5749(class_2487 nbt) {

    }

    @Override
    protected void method_5652(class_2487 nbt) {

    }
}
