// Stand-in for Minecraft's net.minecraft.world.level.block.CauldronBlock: only what the mod uses.
package net.minecraft.world.level.block;

import net.minecraft.core.cauldron.CauldronInteraction;
import net.minecraft.world.level.block.state.BlockState;

public class CauldronBlock extends AbstractCauldronBlock {
    public CauldronBlock(Properties properties) { super(properties, new CauldronInteraction.Dispatcher()); }

    @Override public boolean isFull(BlockState state) { return false; }
}
