// Stand-in for Minecraft's net.minecraft.world.level.block.GrowingPlantBlock: only what the mod uses.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public abstract class GrowingPlantBlock extends Block {
    protected final Direction growthDirection;

    protected GrowingPlantBlock(Properties properties, Direction growthDirection) { super(properties); this.growthDirection = growthDirection; }

    protected abstract GrowingPlantHeadBlock getHeadBlock();
    protected abstract Block getBodyBlock();
}
