package dev.jalrevan;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.animal.dolphin.Dolphin;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;

/** Boat speedups from a sail, a river current or a dolphin's wake. */
public final class BoatPropulsion {
	private static final double ALIGNMENT = 0.85; /* ~32 degrees */
	private static final double DOLPHIN_RANGE_SQUARED = 64.0;

	private BoatPropulsion() {}

	/*
	 * The forward drive for a boat in water: 1.3x with a sail while not
	 * turning, and 1.5x when riding a river current or a dolphin's wake.
	 */
	public static float forwardImpulse(AbstractBoat boat, float vanillaForward, boolean left, boolean right) {
		if (!boat.isInWater()) return vanillaForward;
		// Looking straight up or down flattens to a zero vector, so neither boost can apply.
		Vec3 heading = boat.getLookAngle().multiply(1, 0, 1).normalize();
		boolean draft = riverCurrent(boat, heading) || dolphinWake(boat, heading);
		// The boosts multiply: a sail plus a current gives 1.3 x 1.5 = 1.95 times the vanilla
		// drive.
		return vanillaForward
			* (((BoatFlags) boat).cq$hasSail() && !left && !right ? 1.3F : 1)
			* (draft ? 1.5F : 1);
	}

	/* River water whose horizontal flow runs along the heading. */
	private static boolean riverCurrent(AbstractBoat boat, Vec3 heading) {
		Level level = boat.level();
		BlockPos pos = boat.blockPosition();
		// Returns false unless the 9x9 area around the boat is already loaded.
		if (!level.hasChunksAt(pos.offset(-4, 0, -4), pos.offset(4, 0, 4))) return false;
		FluidState water = level.getFluidState(pos);
		if (!water.is(FluidTags.WATER) || !level.getBiome(pos).is(BiomeTags.IS_RIVER)) return false;
		Vec3 current = water.getFlow(level, pos).multiply(1, 0, 1);
		// Still water has no flow, normalizes to zero and never counts as a current.
		return current.normalize().dot(heading) > ALIGNMENT;
	}

	/* A swimming dolphin in range, ahead of the boat and moving along the heading. */
	private static boolean dolphinWake(AbstractBoat boat, Vec3 heading) {
		// The search box is inflated by 8; the squared range below trims it to 8 blocks from the
		// boat.
		for (Dolphin dolphin : boat.level().getEntitiesOfClass(Dolphin.class, boat.getBoundingBox().inflate(8),
			(candidate) -> candidate.isAlive() && candidate.isInWater())) {
			Vec3 ahead = dolphin.position().subtract(boat.position());
			if (ahead.lengthSqr() > DOLPHIN_RANGE_SQUARED) continue;
			// A dolphin that is not moving has zero motion and fails the second test.
			if (ahead.normalize().dot(heading) > ALIGNMENT && dolphin.getDeltaMovement().normalize().dot(heading) > ALIGNMENT) return true;
		}
		return false;
	}

}
