// Stand-in for Minecraft's net.minecraft.world.level.block.BrewingStandBlock: only what the mod uses.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BrewingStandBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * No ticker override here, unlike Minecraft's brewing stand, which ticks on servers.
 */
public class BrewingStandBlock extends BaseEntityBlock {
    public BrewingStandBlock(Properties properties) { super(properties); }

    @Override public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new BrewingStandBlockEntity(pos, state); }
}
