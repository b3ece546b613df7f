// Stand-in for Minecraft's net.minecraft.world.level.border.WorldBorder: only what the mod uses.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public class WorldBorder {
    private double x, z;
    public void setCenter(double x, double z) { this.x = x; this.z = z; }
    public boolean isWithinBounds(BlockPos pos) { return Math.abs(pos.getX() - x) < 29999984 && Math.abs(pos.getZ() - z) < 29999984; }
}
