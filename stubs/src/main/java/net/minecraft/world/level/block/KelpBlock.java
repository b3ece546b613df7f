// Stand-in for Minecraft's net.minecraft.world.level.block.KelpBlock: only what the mod uses.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public class KelpBlock extends GrowingPlantHeadBlock {
    public KelpBlock(Properties properties) {
        super(properties, Direction.UP);
    }

    @Override protected Block getBodyBlock() { return Blocks.KELP_PLANT; }
}
