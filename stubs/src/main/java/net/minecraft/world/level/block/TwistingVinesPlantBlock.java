// Stand-in for Minecraft's net.minecraft.world.level.block.TwistingVinesPlantBlock: only what the mod uses.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public class TwistingVinesPlantBlock extends GrowingPlantBodyBlock {
    public TwistingVinesPlantBlock(Properties properties) {
        super(properties, Direction.UP);
    }

    @Override protected GrowingPlantHeadBlock getHeadBlock() { return (GrowingPlantHeadBlock) Blocks.TWISTING_VINES; }
}
