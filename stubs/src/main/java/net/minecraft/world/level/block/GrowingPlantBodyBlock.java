// Stand-in for Minecraft's net.minecraft.world.level.block.GrowingPlantBodyBlock: only what the mod uses.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.state.BlockState;

public abstract class GrowingPlantBodyBlock extends GrowingPlantBlock {
    protected GrowingPlantBodyBlock(Properties properties, Direction growthDirection) { super(properties, growthDirection); }

    @Override protected Block getBodyBlock() { return this; }
    protected BlockState updateHeadAfterConvertedFromBody(BlockState body, BlockState head) { return head; }
    @Override protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess tickAccess, BlockPos pos,
                                            Direction direction, BlockPos neighborPos, BlockState neighborState, RandomSource random) {
        if (direction == growthDirection && !neighborState.is(this) && !neighborState.is(getHeadBlock())) {
            // The new head always starts at age 0 here, whereas the real block gives it a random
            // age and schedules a break tick when support is lost.
            return updateHeadAfterConvertedFromBody(state, getHeadBlock().defaultBlockState());
        }
        return state;
    }
}
