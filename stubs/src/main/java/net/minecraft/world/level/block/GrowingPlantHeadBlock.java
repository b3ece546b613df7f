// Stand-in for Minecraft's net.minecraft.world.level.block.GrowingPlantHeadBlock: only what the mod uses.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public abstract class GrowingPlantHeadBlock extends GrowingPlantBlock implements BonemealableBlock {
    public static final IntegerProperty AGE = BlockStateProperties.AGE_25;
    public static final int MAX_AGE = 25;

    protected GrowingPlantHeadBlock(Properties properties, Direction growthDirection) {
        super(properties, growthDirection);
        registerDefaultState(defaultBlockState().setValue(AGE, 0));
    }

    @Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(AGE); }
    @Override protected GrowingPlantHeadBlock getHeadBlock() { return this; }
    protected BlockState updateBodyAfterConvertedFromHead(BlockState head, BlockState body) { return body; }
    @Override protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess tickAccess, BlockPos pos,
                                            Direction direction, BlockPos neighborPos, BlockState neighborState, RandomSource random) {
        // Losing support never schedules a break tick here, unlike the real head block.
        if (direction == growthDirection && (neighborState.is(this) || neighborState.is(getBodyBlock()))) {
            return updateBodyAfterConvertedFromHead(state, getBodyBlock().defaultBlockState());
        }
        return state;
    }
}
