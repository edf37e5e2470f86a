/*
 * Runs the portal block that moves living entities from an entrance portal to its linked exit and
 * charges the portal's owner for each trip. Each portal block keeps an AXIS state that picks a
 * thin collision panel facing the right way, and an AncientPortalBlockEntity that holds the links
 * and the ready flag. A teleport follows exit links through node portals for up to 10 hops, and
 * each portal's owner pays on the way. Experience helpers turn a level and fractional progress
 * into a point total, then charge a cost against it or damage the player for any shortfall.
 * Ticking happens only on the server and is handed to the block entity.
 */
package meltemex.fasttravel;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2754;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_5819;

public class AncientPortalBlock extends class_2237 {

	/**
	 * Horizontal axis the portal plane runs along; the constructor sets X as the default, and
	 * placement sets it from the frame's direction.
	 */
	public static final class_2754<class_2350.class_2351> AXIS = class_2741.field_12529;
	protected static final int field_31196 = 2;
	/**
	 * A 2-pixel-thick panel centred on the block (z 7 to 9) for portals along X; Z_SHAPE is the
	 * same panel turned to centre on x.
	 */
	protected static final class_265 X_SHAPE = class_2248.method_9541(0, 0, 7, 16, 16, 9);
	protected static final class_265 Z_SHAPE = class_2248.method_9541(7, 0, 0, 9, 16, 16);

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		/*
		 * Add the properties for your block's blockstate.
		 */
		builder.method_11667(AXIS);
	}

	@Override
	public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		class_2350.class_2351 axis = state.method_11654(AXIS);
		// Every axis other than X gets Z_SHAPE.
		return axis == class_2350.class_2351.field_11048 ? X_SHAPE : Z_SHAPE;
	}

	public AncientPortalBlock(class_4970.class_2251 settings) {
		/*
		 * Register on which Axis our fallback block state is.
		 */
		super(settings);
		this.method_9590(this.method_9564().method_11657(AXIS, class_2350.class_2351.field_11048));
	}

	public class_2680 xDir() {
		return this.method_9564().method_11657(AXIS, class_2350.class_2351.field_11048);
	}

	public class_2680 zDir() {
		return this.method_9564().method_11657(AXIS, class_2350.class_2351.field_11051);
	}

	@Override
	public void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
		// Only living entities standing in an entrance block (nodes included) start a trip, with a
		// hop budget of 10 for chains of node portals.
		if(entity instanceof class_1309 livingEntity && world.method_8321(pos) instanceof AncientPortalBlockEntity portalBlockEntity) {
			if(portalBlockEntity.isEntrance()) {
				onAttemptTeleportEntity(world, livingEntity, portalBlockEntity, 10);
			}
		}
	}

	/**
	 * Follows exit links for as long as each exit is itself an entrance, and erases the links of
	 * the portal at each step. The counter stops the walk after 10 steps, so a chain that loops
	 * back on itself still ends.
	 */
	private static void destroyPortalChain(class_1937 world, AncientPortalBlockEntity portalBlockEntity, int counter) {
		if(world.method_8321(portalBlockEntity.getExitPos()) instanceof AncientPortalBlockEntity exitPortalBlockEntity && exitPortalBlockEntity.isEntrance() && counter > 0) {
			AncientPortalBlockEntity.onAttemptDestroyEntrance(world, portalBlockEntity.getOriginPos());
			destroyPortalChain(world, exitPortalBlockEntity, counter - 1);
		}
	}

	/**
	 * Teleports the entity only if the portal is ready. A node exit hands the entity on to that
	 * node's own exit; a plain exit moves it there on the server thread. Nothing happens if the
	 * exit position no longer holds a portal block entity.
	 */
	private static void onAttemptTeleportEntity(class_1937 world, class_1309 entity, AncientPortalBlockEntity portalBlockEntity, int counter) {
		if(world.method_8321(portalBlockEntity.getExitPos()) instanceof AncientPortalBlockEntity exitPortalBlockEntity) {

			if(portalBlockEntity.canTeleport()) {
				// Players gliding with an elytra are left where they are, as are entities carrying
				// passengers.
				if (entity instanceof class_1657 player && player.method_6128()) {
					return;
				}
				if (entity.method_5685().size() > 0) {
					return;
				}
				// The entity stops riding before any move so it does not travel still attached to
				// another.
				entity.method_5848();
				// With a starting budget of 10, an entity can pass through up to 10 nodes. The
				// owner of each portal it passes pays the entity's method_6032 value, truncated to
				// int, after the deeper hop has been tried.
				if (exitPortalBlockEntity.isNode()) {
					AncientPortalFastTravel.LOGGER.info("Attempting to teleport entity to node");
					if (counter > 0) {
						onAttemptTeleportEntity(world, entity, exitPortalBlockEntity, counter - 1);
						if (portalBlockEntity.method_24921() instanceof class_1657 ownerPlayer) {
							consumeExperienceOrDamagePlayer(ownerPlayer, (int) entity.method_6032());
						}
					} else {
						// The budget runs out only in a chain of 10 or more nodes. The entity gets
						// method_5768 and the chain starting here is torn down.
						entity.method_5768();
						destroyPortalChain(world, portalBlockEntity, 10);
					}
				} else if (exitPortalBlockEntity.isExit()) {
					AncientPortalFastTravel.LOGGER.info("Attempting to teleport entity to exit");
					if (entity instanceof class_3222 serverPlayer) {
						// The move is queued on the server rather than done here, so the exit is
						// read again when it runs and may be gone by then; that is why null is
						// checked.
						serverPlayer.method_5682().execute(() -> {
							class_2338 pos = portalBlockEntity.getExitPos();
							if (pos != null) {
								// Lands on the horizontal centre of the exit block, at its bottom
								// y, and keeps the player's current yaw and pitch.
								serverPlayer.method_14251(serverPlayer.method_51469(), pos.method_46558().method_10216(), pos.method_10264(), pos.method_46558().method_10215(), serverPlayer.method_36454(), serverPlayer.method_36455());
							}
							serverPlayer.method_17356(class_3417.field_14890, class_3419.field_15256, 1.0F, 0.6F);
						});
					} else {
						entity.method_5682().execute(() -> {
							class_2338 pos = portalBlockEntity.getExitPos();
							if (pos != null) {
								entity.method_5859(pos.method_46558().method_10216(), pos.method_10264(), pos.method_46558().method_10215());
							}
						});
					}
					// Unlike the node branch, owners for whom method_7337 is true are not charged
					// here.
					if (portalBlockEntity.method_24921() instanceof class_1657 ownerPlayer && !ownerPlayer.method_7337()) {
						consumeExperienceOrDamagePlayer(ownerPlayer, (int) entity.method_6032());
					}
				} else if (exitPortalBlockEntity.isEntrance()) {
					AncientPortalFastTravel.LOGGER.info("Attempted to teleport to an entrance-only portal! (Should not happen)");
				} else {
					AncientPortalFastTravel.LOGGER.info("Attempted to teleport to invalid portal! (Something's gone horribly wrong)");
				}
			}

			// If the owner destroys their own portal by teleporting into it
			if(entity instanceof class_1657 player && (portalBlockEntity.isEntrance() && portalBlockEntity.method_24921() == player && portalBlockEntity.canTeleport())) {
				// Queued on the server, so the entrance is taken down after the trip already
				// queued above.
				world.method_8503().execute(() -> AncientPortalBlockEntity.onAttemptDestroyEntrance(world, portalBlockEntity.getOriginPos()));
			}
		}
	}

	@Override
	public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
		// A 1-in-100 chance per call plays a sound at the block centre, with pitch between 0.4 and
		// 0.8.
		if (random.method_43048(100) == 0) {
			world.method_8486(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, class_3417.field_14802, class_3419.field_15245, 0.5F, random.method_43057() * 0.4F + 0.4F, false);
		}

	}

	/**
	 * Turns a level and a progress fraction into total points. For example, level 10 with 0.5
	 * progress gives 100 + 60 = 160, plus 0.5 × 27 truncated to 13, for 173.
	 */
	public static int getTotalExperience(int level, double experience) {
		if(0 <= level && level <= 16) {
			return (int) Math.round(Math.pow(level, 2) + (6 * level)) + getLevelExperience(level, experience);
		}
		else if (level <= 31) {
			return (int) Math.round((2.5 * Math.pow(level, 2)) - (40.5 * level) + 360) + getLevelExperience(level, experience);
		}
		else {
			return (int) Math.round((4.5 * Math.pow(level, 2)) - (162.5 * level) + 2220) + getLevelExperience(level, experience);
		}
	}

	/**
	 * Truncates toward zero, so 0.5 of a 27-point level counts as 13.
	 */
	public static int getLevelExperience(int level, double experience) {
		return (int) (experience * getLevelExperienceRequired(level));
	}

	/**
	 * Points needed to go from this level to the next. Level 10 needs 27, level 20 needs 62, and
	 * level 31 needs 121.
	 */
	public static int getLevelExperienceRequired(int level) {
		if(0 <= level && level < 16) {
			return 2 * level + 7;
		}
		else if(level < 31) {
			return 5 * level - 38;
		}
		else {
			return 9 * level - 158;
		}
	}

	/**
	 * For server players only, this clears the level and progress and then adds back the total
	 * minus the cost. Any other player is left unchanged and the call returns false.
	 */
	public static boolean consumeExperienceOrDamagePlayer(class_1657 player, int experience) {
		if (player instanceof class_3222 serverPlayer) {
			int totalPlayerExperience = getTotalExperience(player.field_7520, player.field_7510);
			int endPlayerExperience = totalPlayerExperience - experience;
			serverPlayer.method_14252(0);
			serverPlayer.method_14228(0);
			// The player is damaged by the shortfall. With 173 points and a cost of 200, the
			// damage is 27. A result of exactly 0 leaves the player with no experience, does 0
			// damage and returns false.
			if (endPlayerExperience <= 0) {
				player.method_5643(player.method_48923().method_48832(), Math.abs(endPlayerExperience));
				return false;
			}
			((ResetPlayerLastLevelUpSound) serverPlayer).reset();
			serverPlayer.method_7255(endPlayerExperience);
			return true;
		}
		return false;
	}

	@Override
	public class_2464 method_9604(class_2680 state) {
		/*
		 * Specify how the block will render in the world. This will almost always be
		 * the model render type.
		 */
		return class_2464.field_11458;
	}

	@Override
	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		return new AncientPortalBlockEntity(pos, state);
	}

	@Override
	public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
		// The client gets no ticker, so all link checks and owner charges run on the server only.
		return world.field_9236 ? null : method_31618(type, AncientPortalFastTravel.ANCIENT_PORTAL_BLOCK_ENTITY, (tickWorld, tickPos, tickState, blockEntity) -> AncientPortalBlockEntity.tick(tickWorld, tickPos, tickState, blockEntity));
	}

}
