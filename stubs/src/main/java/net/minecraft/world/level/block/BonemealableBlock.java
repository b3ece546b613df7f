// Stand-in for Minecraft's net.minecraft.world.level.block.BonemealableBlock: only what the mod uses.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;

public interface BonemealableBlock {
    default BlockPos getParticlePos(BlockPos pos) { return getType() == Type.NEIGHBOR_SPREADER ? pos.above() : pos; }
    default Type getType() { return Type.GROWER; }

    enum Type { NEIGHBOR_SPREADER, GROWER }
}
