// Stand-in for Minecraft's net.minecraft.world.level.block.WeepingVinesPlantBlock: only what the mod uses.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public class WeepingVinesPlantBlock extends GrowingPlantBodyBlock {
    public WeepingVinesPlantBlock(Properties properties) {
        super(properties, Direction.DOWN);
    }

    @Override protected GrowingPlantHeadBlock getHeadBlock() { return (GrowingPlantHeadBlock) Blocks.WEEPING_VINES; }
}
