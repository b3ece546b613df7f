// Stand-in for Minecraft's net.minecraft.world.level.border.WorldBorder: only what the mod uses.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public class WorldBorder {
    public boolean isWithinBounds(BlockPos pos) { return Math.abs(pos.getX()) < 29999984 && Math.abs(pos.getZ()) < 29999984; }
}
