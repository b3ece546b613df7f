// Stand-in for Minecraft's net.minecraft.world.level.block.CaveVinesPlantBlock: only what the mod uses.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

public class CaveVinesPlantBlock extends GrowingPlantBodyBlock implements CaveVines {
    public CaveVinesPlantBlock(Properties properties) {
        super(properties, Direction.DOWN);
        registerDefaultState(defaultBlockState().setValue(BERRIES, false));
    }

    @Override protected GrowingPlantHeadBlock getHeadBlock() { return (GrowingPlantHeadBlock) Blocks.CAVE_VINES; }
    @Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(BERRIES); }
    @Override protected BlockState updateHeadAfterConvertedFromBody(BlockState body, BlockState head) { return head.setValue(BERRIES, body.getValue(BERRIES)); }
}
