// Stand-in for Minecraft's net.minecraft.world.level.block.TwistingVinesBlock: only what the mod uses.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public class TwistingVinesBlock extends GrowingPlantHeadBlock {
    public TwistingVinesBlock(Properties properties) {
        super(properties, Direction.UP);
    }

    @Override protected Block getBodyBlock() { return Blocks.TWISTING_VINES_PLANT; }
}
