/*
 * Bone-meals a bamboo column as a whole. From the clicked block it walks down and up through
 * loaded bamboo and bamboo-sapling blocks to find the column's ends, then grows the top by one
 * block per pass, up to five times. Before each pass it checks again that every block of the
 * column, and the empty spot above, is in bounds, loaded, editable by the player and able to
 * survive. grow returns the highest block added, or null when nothing was added.
 */
package dev.jalrevan;

import dev.jalrevan.mixin.BambooStalkAccessor;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.BambooSaplingBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealSource;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Grows a bamboo column from any clicked segment: the whole column is checked and
 * up to five new segments are added at its top.
 */
final class BambooFertilizer {
    private BambooFertilizer() {
    }

    static boolean accepts(BlockState state) {
        return state.is(Blocks.BAMBOO) || state.is(Blocks.BAMBOO_SAPLING);
    }

    /**
     * All four checks must pass, so no block is read or changed outside the world, in an unloaded
     * chunk or where the player may not edit.
     */
    private static boolean mayGrow(Player player, ServerLevel level, BlockPos pos) {
        return level.isInWorldBounds(pos)
                && level.hasChunkAt(pos)
                && Interactions.mayChange(player, level, pos)
                && player.mayInteract(level, pos);
    }

    static BlockPos grow(Player player, ServerLevel level, BlockPos clicked) {
        if (!mayGrow(player, level, clicked) || !accepts(level.getBlockState(clicked))) {
            return null;
        }
        // Walks down while the block below is loaded bamboo or sapling; the loaded-chunk test
        // comes before getBlockState, so the scan never reads unloaded chunks.
        BlockPos bottom = clicked;
        while (level.isInWorldBounds(bottom.below())
                && level.hasChunkAt(bottom.below())
                && accepts(level.getBlockState(bottom.below()))) {
            bottom = bottom.below();
        }
        BlockPos top = clicked;
        while (level.isInWorldBounds(top.above())
                && level.hasChunkAt(top.above())
                && accepts(level.getBlockState(top.above()))) {
            top = top.above();
        }
        BlockPos lastAdded = null;
        // Each pass adds at most one segment, and any failed check returns what was added so far.
        // Example: with room for only two more blocks, the third pass fails and the second new
        // block is returned.
        for (int added = 0; added < 5; added++) {
            // The whole column from bottom to the current top is checked again every pass, because
            // the previous growth changed it.
            for (int y = bottom.getY(); y <= top.getY(); y++) {
                BlockPos pos = new BlockPos(bottom.getX(), y, bottom.getZ());
                if (!mayGrow(player, level, pos)) {
                    return lastAdded;
                }
                BlockState state = level.getBlockState(pos);
                if (!accepts(state) || !state.canSurvive(level, pos)) {
                    return lastAdded;
                }
            }
            // A new segment needs an empty, editable block above that bamboo could survive in.
            BlockPos above = top.above();
            if (!mayGrow(player, level, above)
                    || !level.isEmptyBlock(above)
                    || !Blocks.BAMBOO.defaultBlockState().canSurvive(level, above)) {
                return lastAdded;
            }
            BlockState topState = level.getBlockState(top);
            // A sapling on top is grown through its own bone-meal method; a stalk goes through the
            // accessor with the column height as last argument, e.g. bottom y 64 and top y 66 give
            // 3.
            if (topState.is(Blocks.BAMBOO_SAPLING)) {
                ((BambooSaplingBlock) Blocks.BAMBOO_SAPLING)
                        .performBonemeal(level, level.getRandom(), top, topState, BonemealSource.INTERACTION);
            } else {
                ((BambooStalkAccessor) Blocks.BAMBOO).cq$growBamboo(
                        topState, level, top, level.getRandom(), top.getY() - bottom.getY() + 1);
            }
            // Growth is confirmed by reading the block back; if no bamboo appeared above, the loop
            // stops without counting the pass.
            if (!level.getBlockState(above).is(Blocks.BAMBOO)) {
                return lastAdded;
            }
            // The new block becomes the top for the next pass.
            lastAdded = above;
            top = above;
        }
        return lastAdded;
    }
}
