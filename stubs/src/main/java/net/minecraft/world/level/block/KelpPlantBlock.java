// Stand-in for Minecraft's net.minecraft.world.level.block.KelpPlantBlock: only what the mod uses.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public class KelpPlantBlock extends GrowingPlantBodyBlock {
    public KelpPlantBlock(Properties properties) {
        super(properties, Direction.UP);
    }

    @Override protected GrowingPlantHeadBlock getHeadBlock() { return (GrowingPlantHeadBlock) Blocks.KELP; }
}
