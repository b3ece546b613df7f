// Stand-in for Minecraft's net.minecraft.world.level.block.CaveVinesBlock: only what the mod uses.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

public class CaveVinesBlock extends GrowingPlantHeadBlock implements CaveVines {
    public CaveVinesBlock(Properties properties) {
        super(properties, Direction.DOWN);
        registerDefaultState(defaultBlockState().setValue(BERRIES, false));
    }

    @Override protected Block getBodyBlock() { return Blocks.CAVE_VINES_PLANT; }
    @Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(AGE, BERRIES); }
    @Override protected BlockState updateBodyAfterConvertedFromHead(BlockState head, BlockState body) { return body.setValue(BERRIES, head.getValue(BERRIES)); }
}
