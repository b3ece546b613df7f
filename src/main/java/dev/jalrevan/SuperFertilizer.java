/*
 * Brings crops straight to full age on the server for a player. isCrop decides what counts as a
 * crop, and grow checks change and interaction permissions before setting the age property to its
 * maximum in one write. Two-block pitcher crops go through growPitcher instead, which applies
 * vanilla bone meal step by step to the lower half and reports success only when both halves end
 * fully grown.
 */
package dev.jalrevan;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.AttachedStemBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealSource;
import net.minecraft.world.level.block.CocoaBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.NetherWartBlock;
import net.minecraft.world.level.block.PitcherCropBlock;
import net.minecraft.world.level.block.StemBlock;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

/** Instantly matures crops for a player, respecting interaction permissions. */
final class SuperFertilizer {
    private SuperFertilizer() {
    }

    /** Whether the state is a crop that can be matured. */
    static boolean isCrop(BlockState state) {
        Block block = state.getBlock();
        return block instanceof CropBlock
                || block instanceof StemBlock
                || block instanceof AttachedStemBlock
                || block instanceof CocoaBlock
                || block instanceof NetherWartBlock
                || block instanceof SweetBerryBushBlock
                || state.is(Blocks.PITCHER_CROP);
    }

    /**
     * Pitchers branch off before the permission check because growPitcher checks both halves
     * itself. When the crop is already mature or the block matches no branch below, mature equals
     * state and false is returned without a write; otherwise the result of setBlockAndUpdate is
     * returned.
     */
    static boolean grow(Player player, ServerLevel level, BlockPos pos, BlockState state) {
        if (state.is(Blocks.PITCHER_CROP)) {
            return growPitcher(player, level, pos, state);
        }
        if (!mayGrow(player, level, pos)) {
            return false;
        }
        Block block = state.getBlock();
        BlockState mature = state;
        if (block instanceof CropBlock crop) {
            // CropBlock instances are aged through getStateForAge so that their own age property
            // is used.
            if (crop.isMaxAge(state)) {
                return false;
            }
            mature = crop.getStateForAge(crop.getMaxAge());
        } else if (block instanceof StemBlock) {
            mature = state.setValue(StemBlock.AGE, StemBlock.MAX_AGE);
        } else if (block instanceof CocoaBlock) {
            mature = state.setValue(CocoaBlock.AGE, CocoaBlock.MAX_AGE);
        } else if (block instanceof NetherWartBlock) {
            mature = state.setValue(NetherWartBlock.AGE, NetherWartBlock.MAX_AGE);
        } else if (block instanceof SweetBerryBushBlock) {
            mature = state.setValue(SweetBerryBushBlock.AGE, SweetBerryBushBlock.MAX_AGE);
        }
        return !mature.equals(state) && level.setBlockAndUpdate(pos, mature);
    }

    /** Checks both the mod's change permission and vanilla interaction rules. */
    private static boolean mayGrow(Player player, ServerLevel level, BlockPos pos) {
        return Interactions.mayChange(player, level, pos) && player.mayInteract(level, pos);
    }

    /** Grows a pitcher crop to full age by repeated bone meal on its lower half. */
    private static boolean growPitcher(Player player, ServerLevel level, BlockPos clicked, BlockState clickedState) {
        // Clicking either half works, and everything after this is measured from the lower half.
        BlockPos lowerPos = clickedState.getValue(PitcherCropBlock.HALF) == DoubleBlockHalf.UPPER ? clicked.below() : clicked;
        BlockPos upperPos = lowerPos.above();
        BlockState lower = level.getBlockState(lowerPos);
        if (!lower.is(Blocks.PITCHER_CROP)
                || lower.getValue(PitcherCropBlock.HALF) != DoubleBlockHalf.LOWER
                || lower.getValue(PitcherCropBlock.AGE) == PitcherCropBlock.MAX_AGE) {
            return false;
        }
        // Permission is needed at both halves, and a lower half that cannot survive is left alone.
        if (!mayGrow(player, level, lowerPos) || !mayGrow(player, level, upperPos) || !lower.canSurvive(level, lowerPos)) {
            return false;
        }
        BlockState upper = level.getBlockState(upperPos);
        // The space above must be air or an upper pitcher half.
        if (!upper.isAir() && (!upper.is(Blocks.PITCHER_CROP) || upper.getValue(PitcherCropBlock.HALF) != DoubleBlockHalf.UPPER)) {
            return false;
        }
        PitcherCropBlock crop = (PitcherCropBlock) Blocks.PITCHER_CROP;
        // Applies one bone meal per missing age step, re-reading the lower state each time because
        // each call rewrites it; with two steps missing, the loop runs twice. If a step is refused
        // partway, the earlier steps stay applied and false is returned.
        int increments = PitcherCropBlock.MAX_AGE - lower.getValue(PitcherCropBlock.AGE);
        for (int i = 0; i < increments; i++) {
            BlockState current = level.getBlockState(lowerPos);
            if (!crop.isValidBonemealTarget(level, lowerPos, current, BonemealSource.INTERACTION)) {
                return false;
            }
            crop.performBonemeal(level, level.getRandom(), lowerPos, current, BonemealSource.INTERACTION);
        }
        // Success requires both halves to be present, in the right positions and at maximum age.
        BlockState grownLower = level.getBlockState(lowerPos);
        BlockState grownUpper = level.getBlockState(upperPos);
        return grownLower.is(Blocks.PITCHER_CROP)
                && grownUpper.is(Blocks.PITCHER_CROP)
                && grownLower.getValue(PitcherCropBlock.AGE) == PitcherCropBlock.MAX_AGE
                && grownUpper.getValue(PitcherCropBlock.AGE) == PitcherCropBlock.MAX_AGE
                && grownLower.getValue(PitcherCropBlock.HALF) == DoubleBlockHalf.LOWER
                && grownUpper.getValue(PitcherCropBlock.HALF) == DoubleBlockHalf.UPPER;
    }
}
