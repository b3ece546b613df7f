// Stand-in for Minecraft's net.minecraft.world.level.WorldGenLevel: only what the mod uses.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface WorldGenLevel extends ServerLevelAccessor {
    long getSeed();

    default boolean ensureCanWrite(BlockPos pos) { return true; }
}
