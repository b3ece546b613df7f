/*
 * Extends kelp, cave vines, weeping vines and twisting vines by up to five segments. grow maps the
 * clicked state to its family, walks through body blocks in the growth direction to reach the tip,
 * then places an aged-up head one step further on each pass. Every pass rechecks permission, world
 * bounds, loaded chunks and the medium being grown into, which is water for kelp and air for the
 * rest. It returns the last position added, or null when nothing was placed, and accepts tests
 * eligibility without growing.
 */
package dev.jalrevan;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CaveVines;
import net.minecraft.world.level.block.GrowingPlantHeadBlock;
import net.minecraft.world.level.block.state.BlockState;

final class GrowingPlantFertilizer {
    /**
     * direction is the growth side: up for kelp and twisting vines, down for cave and weeping
     * vines.
     */
    private record Family(Block head, Block body, Direction direction) {}

    private static final Family KELP = new Family(Blocks.KELP, Blocks.KELP_PLANT, Direction.UP);
    private static final Family CAVE = new Family(Blocks.CAVE_VINES, Blocks.CAVE_VINES_PLANT, Direction.DOWN);
    private static final Family WEEPING = new Family(Blocks.WEEPING_VINES, Blocks.WEEPING_VINES_PLANT, Direction.DOWN);
    private static final Family TWISTING = new Family(Blocks.TWISTING_VINES, Blocks.TWISTING_VINES_PLANT, Direction.UP);

    private GrowingPlantFertilizer() {
    }

    static boolean accepts(BlockState state) {
        return family(state) != null;
    }

    private static Family family(BlockState state) {
        if (state.is(KELP.head) || state.is(KELP.body)) {
            return KELP;
        }
        if (state.is(CAVE.head) || state.is(CAVE.body)) {
            return CAVE;
        }
        if (state.is(WEEPING.head) || state.is(WEEPING.body)) {
            return WEEPING;
        }
        return state.is(TWISTING.head) || state.is(TWISTING.body) ? TWISTING : null;
    }

    /**
     * Requires the position to be within build height and in a loaded chunk, and both the shared
     * permission check and the player's own mayInteract to pass.
     */
    private static boolean mayGrow(Player player, ServerLevel level, BlockPos pos) {
        return level.isInWorldBounds(pos)
                && level.hasChunkAt(pos)
                && Interactions.mayChange(player, level, pos)
                && player.mayInteract(level, pos);
    }

    static BlockPos grow(Player player, ServerLevel level, BlockPos clicked, BlockState clickedState) {
        Family family = family(clickedState);
        if (family == null || !mayGrow(player, level, clicked)) {
            return null;
        }

        BlockPos pos = clicked;
        // Moves from the clicked block through body segments to the tip, and does not move if the
        // clicked block is already the head. The bounds and chunk checks stop it before it reads
        // an unloaded position.
        while (level.isInWorldBounds(pos) && level.hasChunkAt(pos) && level.getBlockState(pos).is(family.body)) {
            pos = pos.relative(family.direction);
        }

        BlockPos lastAdded = null;
        // At most five segments are added per call. Example: kelp head at y=10 with water up to
        // y=13 gives placements at 11, 12 and 13, returning y=13, provided each old head turns
        // into body.
        for (int added = 0; added < 5 && mayGrow(player, level, pos); added++) {
            BlockState top = level.getBlockState(pos);
            if (!top.is(family.head) || !top.canSurvive(level, pos)) {
                break;
            }
            BlockPos next = pos.relative(family.direction);
            if (!mayGrow(player, level, next)) {
                break;
            }

            BlockState placement = level.getBlockState(next);
            if (family == KELP ? !placement.is(Blocks.WATER) : !placement.isAir()) {
                break;
            }
            // AGE rises by one but is clamped, so a head already at MAX_AGE yields a new head at
            // MAX_AGE.
            BlockState grown = top.setValue(GrowingPlantHeadBlock.AGE, Math.min(top.getValue(GrowingPlantHeadBlock.AGE) + 1, GrowingPlantHeadBlock.MAX_AGE));
            if (family == CAVE) {
                // Each new cave-vine head gets berries with an 11% chance.
                grown = grown.setValue(CaveVines.BERRIES, level.getRandom().nextFloat() < 0.11F);
            }
            // A failed setBlockAndUpdate ends growth without recording next.
            if (!grown.canSurvive(level, next) || !level.setBlockAndUpdate(next, grown)) {
                break;
            }

            // Recorded before the check below, so a placement that succeeded but did not take the
            // expected form is still returned.
            lastAdded = next;
            // The old head must have turned into body and the new head must have stayed as placed.
            if (!level.getBlockState(pos).is(family.body)
                    || !level.getBlockState(next).equals(grown)) {
                break;
            }
            pos = next;
        }
        return lastAdded;
    }
}
