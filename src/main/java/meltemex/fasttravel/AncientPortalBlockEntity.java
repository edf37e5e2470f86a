/*
 * Stores and maintains the link state of portal blocks and builds, links and tears down whole
 * portals inside a frame. Every block in a portal carries the same origin position. An entrance
 * has an exit position, an exit has an entrance position, a node has both, and a block with
 * neither is waiting to be removed. The static helpers find the frame's axis and its negative-most
 * inner block, then visit a fixed 20-by-6 area from there to place blocks, set or clear links, or
 * remove blocks. Each tick checks that the linked portal still points back, charges the owner and
 * starts the ready countdown; any portal left without links is removed.
 */
package meltemex.fasttravel;

import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2512;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_8046;

public class AncientPortalBlockEntity extends class_2586 implements class_8046 {

	/**
	 * Live owner entity. It is not saved; after loading, tick finds it again from ownerUuid.
	 */
	private class_1657 owner;
	private UUID ownerUuid;
	/**
	 * A non-null value makes this block an entrance; it holds the origin of the linked portal.
	 */
	private class_2338 exitPos;
	/**
	 * A non-null value makes this block an exit; it holds the origin of the entrance that leads
	 * here.
	 */
	private class_2338 entrancePos;
	private boolean ready;
	/**
	 * Shared origin of the whole portal, used to look up the portal's main block entity. Null
	 * marks a broken block, which tick clears.
	 */
	private class_2338 originPos;

	/**
	 * Ticks left before the entrance becomes ready; set to WAIT_TIME when the portal is linked as
	 * an entrance.
	 */
	private int countdown;

	public static final int WAIT_TIME = 100;

	@Override
	public class_1297 method_24921() {
		return owner;
	}

	public AncientPortalBlockEntity(class_2338 pos, class_2680 state) {
		super(AncientPortalFastTravel.ANCIENT_PORTAL_BLOCK_ENTITY, pos, state);
	}

	@Override
	protected void method_11007(class_2487 nbt) {
		super.method_11007(nbt);
		// The UUID of a live owner is preferred, so an owner found since loading is written back
		// even if ownerUuid is unset.
		if (owner != null || ownerUuid != null) nbt.method_25927("Owner", owner != null ? owner.method_5667() : ownerUuid);
		if (exitPos != null) nbt.method_10566("ExitPos", class_2512.method_10692(exitPos));
		if (entrancePos != null) nbt.method_10566("EntrancePos", class_2512.method_10692(entrancePos));
		if (originPos != null) nbt.method_10566("OriginPos", class_2512.method_10692(originPos));
		nbt.method_10556("Ready", ready);
		nbt.method_10569("Countdown", countdown);
	}

	@Override
	public void method_11014(class_2487 nbt) {
		super.method_11014(nbt);
		// Only the UUID is read; the owner entity stays null until tick finds it.
		ownerUuid = nbt.method_25928("Owner") ? nbt.method_25926("Owner") : null;
		exitPos = nbt.method_10545("ExitPos") ? class_2512.method_10691(nbt.method_10562("ExitPos")) : null;
		entrancePos = nbt.method_10545("EntrancePos") ? class_2512.method_10691(nbt.method_10562("EntrancePos")) : null;
		originPos = nbt.method_10545("OriginPos") ? class_2512.method_10691(nbt.method_10562("OriginPos")) : null;
		ready = nbt.method_10577("Ready");
		countdown = nbt.method_10550("Countdown");
	}

	enum Dir {
		X,
		Z,
		INVALID
	}

	/**
	 * Walks up to 20 blocks toward negative x or z and returns the block just inside the first
	 * reinforced deepslate frame block, or null when none is within reach.
	 */
	private static class_2338 findNegativeMostValidBlock(class_1937 world, class_2338 pos, Dir dir) {
		// Step i checks the block i+1 away and returns the one i away. For example, a frame 3
		// blocks toward negative x gives pos - 2; with a frame right next to pos, pos itself is
		// returned.
		for (int i = 0; i < 20; i++) {
			if (dir == Dir.X) {
				if (world.method_8320(pos.method_10069(-(i + 1), 0, 0)).method_26204() == class_2246.field_38420) {
					return pos.method_10069(-i, 0, 0);
				}
			}
			else if (dir == Dir.Z) {
				if (world.method_8320(pos.method_10069(0, 0, -(i + 1))).method_26204() == class_2246.field_38420) {
					return pos.method_10069(0, 0, -i);
				}
			}
		}
		return null;
	}

	/**
	 * Unlinks the exit side first, while the entrance still holds its exit position, then unlinks
	 * the entrance.
	 */
	public static void onAttemptDestroyEntrance(class_1937 world, class_2338 origin) {
		if (origin != null && world.method_8321(origin) instanceof AncientPortalBlockEntity portalBlockEntity) {
			if (portalBlockEntity.isEntrance() && world.method_8321(portalBlockEntity.getExitPos()) instanceof AncientPortalBlockEntity exitPortalBlockEntity) {
				eraseExitPortal(world, portalBlockEntity.getExitPos());
			}
			// This clears links only; the blocks stay until tick sees them with no links and
			// removes the portal.
			eraseEntrancePortal(world, origin);
		}
	}

	public static void destroyPortal(class_1937 world, class_2338 origin) {
		destroyPortalBlocks(world, origin);
	}

	/**
	 * Refuses if the origin is already an entrance or the target already an exit, then fills both
	 * frames and links them in both directions.
	 */
	public static void onAttemptPlaceEntrance(class_1937 world, class_2338 origin, class_2338 target, class_1657 player) {
		if (world.method_8321(origin) instanceof AncientPortalBlockEntity portalBlockEntity && portalBlockEntity.isEntrance()) {
			AncientPortalFastTravel.LOGGER.info("Abort in onAttemptPlaceEntrance: entrance already exists!");
			return;
		}
		if (world.method_8321(target) instanceof AncientPortalBlockEntity portalBlockEntity && portalBlockEntity.isExit()) {
			AncientPortalFastTravel.LOGGER.info("Abort in onAttemptPlaceEntrance: exit already exists!");
			return;
		}
		if (!checkedPlacePortalBlocks(world, origin)) {
			return;
		}
		setEntrancePortal(world, origin, target, player);
		if (!checkedPlacePortalBlocks(world, target)) {
			// If the target has no valid frame, the origin is unlinked. Its blocks keep their
			// origin but have no links, so tick later removes them.
			eraseEntrancePortal(world, origin);
			return;
		}
		setExitPortal(world, target, origin);
	}

	public static boolean portalExists(class_1937 world, class_2338 origin) {
		return world.method_8320(origin).method_26204() == AncientPortalFastTravel.ANCIENT_PORTAL_BLOCK;
	}

	/**
	 * Sets every position in the area to air and clears the chunk-forcing flag for each block's
	 * chunk.
	 */
	private static boolean destroyPortalBlocks(class_1937 world, class_2338 origin) {
		return forEachBlockInPortal(world, origin, (pos) -> {
			world.method_8501(pos, class_2246.field_10124.method_9564());
			if (world instanceof class_3218 serverWorld) {
				serverWorld.method_14178().method_12124(new class_1923(pos), false);
			}
		});
	}

	private static boolean placePortalBlocks(class_1937 world, class_2338 origin) {
		return forEachBlockInPortal(world, origin, (pos, dir) -> {
			placePortalBlock(world, pos, dir);
		});
	}

	private static boolean checkedPlacePortalBlocks(class_1937 world, class_2338 origin) {
		return forEachBlockInPortal(world, origin, (pos, dir) -> {
			// Skips portal blocks that still have an origin (they belong to another portal) and
			// portal blocks without a matching block entity. Every other block in the area, of any
			// kind, is replaced.
			if (world.method_8320(pos).method_26204() == AncientPortalFastTravel.ANCIENT_PORTAL_BLOCK) {
				if (world.method_8321(pos) instanceof AncientPortalBlockEntity portalBlockEntity) {
					if (portalBlockEntity.getOriginPos() != null) { // leave blocks that still belong to another portal
						return;
					}
				}
				else {
					return;
				}
			}
			placePortalBlock(world, pos, dir);
		});
	}

	public static boolean setEntrancePortal(class_1937 world, class_2338 origin, class_2338 target, class_1657 owner) {
		return forEachBlockInPortal(world, origin, (pos) -> {
			if (world.method_8321(pos) instanceof AncientPortalBlockEntity portalBlockEntity) {
				portalBlockEntity.setEntranceBlockEntity(origin, target, owner);
			}
		});
	}

	public static boolean eraseEntrancePortal(class_1937 world, class_2338 origin) {
		return forEachBlockInPortal(world, origin, (pos) -> {
			if (world.method_8321(pos) instanceof AncientPortalBlockEntity portalBlockEntity) {
				portalBlockEntity.removeEntrancePortalEntity();
			}
		});
	}

	private static boolean setExitPortal(class_1937 world, class_2338 origin, class_2338 entrance) {
		return forEachBlockInPortal(world, origin, (pos) -> {
			if (world.method_8321(pos) instanceof AncientPortalBlockEntity portalBlockEntity) {
				portalBlockEntity.setExitBlockEntity(origin, entrance);
			}
		});
	}

	private static boolean eraseExitPortal(class_1937 world, class_2338 origin) {
		return forEachBlockInPortal(world, origin, (pos) -> {
			if (world.method_8321(pos) instanceof AncientPortalBlockEntity portalBlockEntity) {
				portalBlockEntity.removeExitPortalEntity();
			}
		});
	}

	/**
	 * Returns false without visiting anything if no axis or no frame block is found. Otherwise it
	 * visits 120 positions: 20 along the axis from the negative-most inner block, and 6 up.
	 */
	private static boolean forEachBlockInPortal(class_1937 world, class_2338 origin, Consumer<class_2338> consumer) {

		Dir dir = AncientPortalBlockEntity.getPortalDirection(world, origin);
		if (dir == Dir.INVALID) return false;
		class_2338 negativePos = findNegativeMostValidBlock(world, origin, dir);
		if (negativePos == null) return false;

		for (int y = 0; y < 6; y++) {
			for (int offset = 0; offset < 20; offset++) {
				if (dir == Dir.X) {
					consumer.accept(negativePos.method_10069(offset, y, 0));
				}
				else {
					consumer.accept(negativePos.method_10069(0, y, offset));
				}
			}
		}
		return true;
	}

	/**
	 * Same walk as above, but it also passes the axis so placed blocks get the matching AXIS
	 * value.
	 */
	private static boolean forEachBlockInPortal(class_1937 world, class_2338 origin, BiConsumer<class_2338, Dir> biConsumer) {

		Dir dir = AncientPortalBlockEntity.getPortalDirection(world, origin);
		if (dir == Dir.INVALID) return false;
		class_2338 negativePos = findNegativeMostValidBlock(world, origin, dir);
		if (negativePos == null) return false;

		for (int y = 0; y < 6; y++) {
			for (int offset = 0; offset < 20; offset++) {
				if (dir == Dir.X) {
					biConsumer.accept(negativePos.method_10069(offset, y, 0), dir);
				}
				else {
					biConsumer.accept(negativePos.method_10069(0, y, offset), dir);
				}
			}
		}
		return true;
	}

	/**
	 * Linking always restarts the countdown. ready is not touched here; the unlink path clears it.
	 */
	private void setEntranceBlockEntity(class_2338 origin, class_2338 exit, class_1657 owner) {
		this.exitPos = exit;
		this.owner = owner;
		this.countdown = WAIT_TIME;
		this.originPos = origin;
	}

	/**
	 * originPos and entrancePos stay, so a node stays an exit and a plain entrance becomes neither
	 * with an origin still set.
	 */
	private void removeEntrancePortalEntity() {
		this.exitPos = null;
		this.owner = null;
		this.ownerUuid = null;
		this.ready = false;
	}

	private void setExitBlockEntity(class_2338 origin, class_2338 entrance) {
		this.entrancePos = entrance;
		this.originPos = origin;
	}

	private void removeExitPortalEntity() {
		this.entrancePos = null;
	}

	private static void placePortalBlock(class_1937 world, class_2338 pos, Dir dir) {
		// The chunk-forcing flag is set for each placed block's chunk on server worlds.
		world.method_8501(pos, AncientPortalFastTravel.ANCIENT_PORTAL_BLOCK.method_9564().method_11657(AncientPortalBlock.AXIS, dir == Dir.X ? class_2350.class_2351.field_11048 : class_2350.class_2351.field_11051));
		if (world instanceof class_3218 serverWorld) {
			serverWorld.method_14178().method_12124(new class_1923(pos), true);
		}
	}

	/**
	 * Looks up to 20 blocks each way along x and z for frame blocks. Offset 0 checks pos itself
	 * and counts for both sides. X is checked first at each offset, so if both axes close at the
	 * same distance, X wins.
	 */
	public static Dir getPortalDirection(class_1937 world, class_2338 pos) {
		boolean firstX = false;
		boolean secondX = false;
		boolean firstZ = false;
		boolean secondZ = false;
		for (int offset = 0; offset <= 20; offset++) {
			if (world.method_8320(pos.method_10069(offset, 0, 0)).method_26204() == class_2246.field_38420) {
				firstX = true;
			}
			if (world.method_8320(pos.method_10069(-offset, 0, 0)).method_26204() == class_2246.field_38420) {
				secondX = true;
			}
			if (world.method_8320(pos.method_10069(0, 0, offset)).method_26204() == class_2246.field_38420) {
				firstZ = true;
			}
			if (world.method_8320(pos.method_10069(0, 0, -offset)).method_26204() == class_2246.field_38420) {
				secondZ = true;
			}

			if (firstX && secondX) {
				return Dir.X;
			}
			if (firstZ && secondZ) {
				return Dir.Z;
			}
		}
		return Dir.INVALID;
	}

	public static class_243 getPortalCenter(class_1937 world, class_2338 pos, Dir dir) {
		class_2338 negativePos = findNegativeMostValidBlock(world, pos, dir);
		if (dir == Dir.X) {
			// Centre along the axis is the negative-most block plus 10, half the 20-wide area. The
			// other horizontal coordinate is the block centre, and y is the bottom row's.
			return new class_243(negativePos.method_10263() + 10, negativePos.method_10264(), negativePos.method_46558().method_10215());
		}
		else if (dir == Dir.Z) {
			return new class_243(negativePos.method_46558().method_10216(), negativePos.method_10264(), negativePos.method_10260() + 10);
		}
		return null;
	}

	/**
	 * Runs each server tick for every portal block, so link checks repeat on every block of a
	 * portal; the owner charge is limited to the origin block.
	 */
	public static void tick(class_1937 world, class_2338 pos, class_2680 state, AncientPortalBlockEntity blockEntity) {
		if (blockEntity.getOriginPos() == null) {
			// null origin means that this is a broken portal
			class_2338 findOrigin = EchoCrystalItem.findAncientCity(world, pos);
			if (findOrigin != null) {
				destroyPortal(world, findOrigin);
			}
			else {
				world.method_8501(pos, class_2246.field_10124.method_9564());
				world.method_8398().method_12124(new class_1923(pos), false);
			}
			return;
		}

		if (blockEntity.owner == null && blockEntity.ownerUuid != null) {
			// An owner read back from NBT is found again once the player is in the world.
			blockEntity.owner = world.method_18470(blockEntity.ownerUuid);
		}

		// An entrance is unlinked if its origin block entity is gone, if its exit no longer holds
		// an exit block entity, or if the owner fails the 64 distance check from the origin.
		if (blockEntity.isEntrance()) {
			if (!(world.method_8321(blockEntity.getOriginPos()) instanceof AncientPortalBlockEntity)) {
				eraseEntrancePortal(world, blockEntity.getOriginPos());
			}
			else {
				if (world.method_8321(blockEntity.getExitPos()) instanceof AncientPortalBlockEntity exitPortalBlockEntity) {
					if (!exitPortalBlockEntity.isExit()) {
						eraseEntrancePortal(world, blockEntity.getOriginPos());
					}
				}
				else {
					eraseEntrancePortal(world, blockEntity.getOriginPos());
				}
				if (blockEntity.method_24921() != null && !blockEntity.method_24921().method_24515().method_19771(blockEntity.getOriginPos(), 64)) {
					eraseEntrancePortal(world, blockEntity.getOriginPos());
				}

				// drain from the owner: a decaying amount while counting down, then 1 with a 1/20 chance per tick
				if (blockEntity.method_24921() != null && blockEntity.originPos.equals(pos) && !((class_1657) blockEntity.method_24921()).method_7337()) {
					// Only the origin block gets past the check above, so the owner pays once per
					// portal per tick. The cost is truncated 5·2.71^(-0.1·elapsed) plus 1: 6 at
					// the start, 2 after 10 ticks and 1 from 20 ticks on; after that it costs 1
					// point with a 5% chance each tick.
					if (blockEntity.countdown > 0) {
						AncientPortalBlock.consumeExperienceOrDamagePlayer((class_1657) blockEntity.method_24921(), (int)(5.0 * Math.pow(2.71, -0.1 * (WAIT_TIME - blockEntity.countdown))) + 1);
					}
					else if (world.method_8409().method_43058() < 0.05) {
						AncientPortalBlock.consumeExperienceOrDamagePlayer((class_1657) blockEntity.method_24921(), 1);
					}
				}

				// After 100 ticks the countdown stays at 0 and the portal stays ready until it is
				// unlinked.
				if (blockEntity.countdown > 0) {
					blockEntity.countdown--;
				}
				else {
					blockEntity.ready = true;
				}
			}
		}
		// A node passes through both checks. An exit is unlinked when its origin or its entrance
		// block entity is gone, or when that entrance no longer links anywhere.
		if (blockEntity.isExit()) {
			if (!(world.method_8321(blockEntity.getOriginPos()) instanceof AncientPortalBlockEntity portalBlockEntity)) {
				eraseExitPortal(world, blockEntity.getOriginPos());
			}
			else {
				if (world.method_8321(blockEntity.getEntrancePos()) instanceof AncientPortalBlockEntity entrancePortalBlockEntity) {
					if (!entrancePortalBlockEntity.isEntrance()) {
						eraseExitPortal(world, blockEntity.getOriginPos());
					}
				}
				else {
					eraseExitPortal(world, blockEntity.getOriginPos());
				}
			}
		}
		// Unlinked blocks that still have an origin remove the whole portal once the origin block
		// is also unlinked, or is no longer a portal block entity.
		if (blockEntity.isNeither() && blockEntity.getOriginPos() != null) {
			if (world.method_8321(blockEntity.getOriginPos()) instanceof AncientPortalBlockEntity portalBlockEntity) {
				if (portalBlockEntity.isNeither()) {
					destroyPortal(world, blockEntity.getOriginPos());
				}
			}
			else {
				destroyPortal(world, blockEntity.getOriginPos());
			}
		}
	}

	public class_2338 getExitPos() {
		return this.exitPos;
	}

	public class_2338 getEntrancePos() {
		return this.entrancePos;
	}

	/**
	 * Entrance and exit are independent flags; a block with both is a node and one with neither is
	 * leftover.
	 */
	public boolean isEntrance() {
		return exitPos != null;
	}

	public boolean isExit() {
		return entrancePos != null;
	}

	public boolean isNode() {
		return isEntrance() && isExit();
	}

	public boolean isNeither() {
		return !(isEntrance() || isExit());
	}

	public boolean canTeleport() {
		return ready;
	}

	public class_2338 getOriginPos() {
		return originPos;
	}
}
