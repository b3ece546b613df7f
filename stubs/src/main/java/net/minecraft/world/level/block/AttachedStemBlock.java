// Stand-in for Minecraft's net.minecraft.world.level.block.AttachedStemBlock: only what the mod uses.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

public class AttachedStemBlock extends HorizontalDirectionalBlock {
    /**
     * This stub takes only properties, unlike the game's class, which is also given the stem,
     * fruit and seed blocks it links.
     */
    public AttachedStemBlock(Properties properties) { super(properties); registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH)); }

    @Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(FACING); }
}
