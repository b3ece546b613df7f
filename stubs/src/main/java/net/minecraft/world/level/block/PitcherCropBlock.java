// Stand-in for Minecraft's net.minecraft.world.level.block.PitcherCropBlock: only what the mod uses.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class PitcherCropBlock extends Block implements BonemealableBlock {
    public static final IntegerProperty AGE = BlockStateProperties.AGE_4;
    public static final int MAX_AGE = 4;
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.DOUBLE_BLOCK_HALF;

    public PitcherCropBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(AGE, 0).setValue(HALF, DoubleBlockHalf.LOWER));
    }

    @Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(HALF, AGE); }
    private static boolean isDouble(int age) { return age >= 3; }
    private static boolean isMaxAge(BlockState state) { return state.getValue(AGE) >= 4; }
    private static boolean isLower(BlockState state) { return state.getValue(HALF) == DoubleBlockHalf.LOWER; }

    private boolean grow(ServerLevel level, BlockState state, BlockPos pos, int increase) {
        int age = Math.min(state.getValue(AGE) + increase, 4);
        BlockPos upperPos = pos.above();
        BlockState upper = level.getBlockState(upperPos);
        if (isDouble(age) && !upper.isAir() && !upper.is(this)) return false;
        level.setBlock(pos, state.setValue(AGE, age), UPDATE_CLIENTS);
        if (isDouble(age)) level.setBlock(upperPos, state.setValue(AGE, age).setValue(HALF, DoubleBlockHalf.UPPER), UPDATE_ALL);
        return true;
    }

    /**
     * Minecraft's check also requires enough light at the lower half, and its crop grows by random
     * ticks too; this stub tests only the lower half's block and age and the space above.
     */
    public boolean isValidBonemealTarget(LevelReader level, BlockPos pos, BlockState state, BonemealSource source) {
        BlockPos lower = isLower(state) ? pos : pos.below();
        BlockState lowerState = isLower(state) ? state : level.getBlockState(lower);
        if (!lowerState.is(this) || isMaxAge(lowerState)) return false;
        BlockState above = level.getBlockState(lower.above());
        return !isDouble(lowerState.getValue(AGE) + 1) || above.isAir() || above.is(this);
    }
    public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state, BonemealSource source) {
        BlockPos lower = isLower(state) ? pos : pos.below();
        BlockState lowerState = isLower(state) ? state : level.getBlockState(lower);
        if (lowerState.is(this)) grow(level, lowerState, lower, 1);
    }
}
