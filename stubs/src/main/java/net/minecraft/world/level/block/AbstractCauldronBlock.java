// Stand-in for Minecraft's net.minecraft.world.level.block.AbstractCauldronBlock: only what the mod uses.
package net.minecraft.world.level.block;

import net.minecraft.core.cauldron.CauldronInteraction;
import net.minecraft.world.level.block.state.BlockState;

public abstract class AbstractCauldronBlock extends Block {
    protected final CauldronInteraction.Dispatcher interactions;

    protected AbstractCauldronBlock(Properties properties, CauldronInteraction.Dispatcher interactions) {
        super(properties);
        this.interactions = interactions;
    }

    public abstract boolean isFull(BlockState state);
    protected double getContentHeight(BlockState state) { return 0.0; }
}
