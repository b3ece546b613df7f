/*
 * Extra copper aging that runs after a vanilla random tick on a weathering copper block. The tick
 * is first checked for eligibility, which means a door's lower half or an unopened non-right chest
 * half. It then finds the block's partner half and checks the boost, which is a nonzero reagent
 * entry on either half or an air agent block within 50 blocks. Only then does it apply up to four
 * more aging steps. Reagent and agent positions are read from the per-level WorldState.
 */
package dev.jalrevan;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.WeatheringCopper;
import net.minecraft.world.level.block.WeatheringCopperChestBlock;
import net.minecraft.world.level.block.WeatheringCopperDoorBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

/** Speeds up copper weathering for reagent-treated blocks and blocks near an air agent. */
final class CopperWeathering {
    private CopperWeathering() {}

    /** After a vanilla random tick, ages an eligible boosted copper block up to four more times. Doors are handled
     * from their lower half and chests from their non-right half, and chests only while nobody has them open. */
    static void afterNativeTick(ServerLevel level, BlockPos pos, BlockState before, RandomSource random) {
        // Skips the tick if the vanilla tick already replaced the block, so a block that just aged
        // is not aged again from its stale state.
        if (!(before.getBlock() instanceof WeatheringCopper copper) || !level.getBlockState(pos).is(before.getBlock())
                || !eligible(level, pos, before)) return;
        WorldState state = WorldState.get(level);
        // May be null, and is then ignored by the boost check.
        BlockPos partner = partner(level, pos, before);
        if (!boosted(level, state, pos, partner)) return;
        // Stops early once the block changes, so the total is at most four extra steps per tick.
        for (int step = 0; step < 4 && level.getBlockState(pos).is(before.getBlock()); step++)
            copper.changeOverTime(before, level, pos, random);
    }

    private static boolean eligible(ServerLevel level, BlockPos pos, BlockState state) {
        // Only the lower half is processed, so each door is handled once per tick rather than once
        // per half.
        if (state.getBlock() instanceof WeatheringCopperDoorBlock) return state.getValue(DoorBlock.HALF) == DoubleBlockHalf.LOWER;
        // An open chest is left alone, and the right half is skipped because the left half speaks
        // for the pair.
        if (state.getBlock() instanceof WeatheringCopperChestBlock)
            return state.getValue(ChestBlock.TYPE) != ChestType.RIGHT
                    && level.getBlockEntity(pos) instanceof ChestBlockEntity chest
                    && chest.getEntitiesWithContainerOpen().isEmpty();
        return true;
    }

    private static BlockPos partner(ServerLevel level, BlockPos pos, BlockState state) {
        if (state.getBlock() instanceof WeatheringCopperDoorBlock) {
            BlockPos upper = pos.above();
            // An upper half that is out of bounds or in an unloaded chunk counts as no partner,
            // which avoids loading chunks.
            if (!level.isInWorldBounds(upper) || !level.hasChunkAt(upper)) return null;
            BlockState other = level.getBlockState(upper);
            return other.is(state.getBlock()) && other.getValue(DoorBlock.HALF) == DoubleBlockHalf.UPPER ? upper : null;
        }
        // Only a left chest half looks for a partner, which fits with right halves never being
        // eligible.
        if (!(state.getBlock() instanceof WeatheringCopperChestBlock) || state.getValue(ChestBlock.TYPE) != ChestType.LEFT) return null;
        BlockPos right = pos.relative(ChestBlock.getConnectedDirection(state));
        if (!level.isInWorldBounds(right) || !level.hasChunkAt(right)) return null;
        BlockState other = level.getBlockState(right);
        // The right half must be the same block with the same facing and must point back at this
        // position, so two unrelated neighbouring chests are not paired.
        return other.is(state.getBlock()) && other.getValue(ChestBlock.TYPE) == ChestType.RIGHT
                && other.getValue(ChestBlock.FACING) == state.getValue(ChestBlock.FACING)
                && right.relative(ChestBlock.getConnectedDirection(other)).equals(pos) ? right : null;
    }

    private static boolean boosted(ServerLevel level, WorldState state, BlockPos pos, BlockPos partner) {
        // A reagent value of 0, the default, means untreated, so any nonzero entry on either half
        // is enough.
        if (state.get("reagent", pos, 0L) != 0L || partner != null && state.get("reagent", partner, 0L) != 0L) return true;
        for (long raw : state.positions("agent")) {
            BlockPos source = BlockPos.of(raw);
            // 2500 is 50 squared; an agent 30 blocks east and 40 north gives 900 + 1600 = 2500,
            // which is just in range.
            boolean near = source.distSqr(pos) <= 2500.0 || partner != null && source.distSqr(partner) <= 2500.0;
            // Stored agent positions in unloaded chunks, or positions that no longer hold an air
            // agent block, do not count.
            if (near && level.hasChunkAt(source) && level.getBlockState(source).is(JalreVan.block("air_agent_block"))) return true;
        }
        return false;
    }
}
