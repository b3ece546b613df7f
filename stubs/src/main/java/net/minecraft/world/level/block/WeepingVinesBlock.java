// Stand-in for Minecraft's net.minecraft.world.level.block.WeepingVinesBlock: only what the mod uses.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public class WeepingVinesBlock extends GrowingPlantHeadBlock {
    public WeepingVinesBlock(Properties properties) {
        super(properties, Direction.DOWN);
    }

    @Override protected Block getBodyBlock() { return Blocks.WEEPING_VINES_PLANT; }
}
