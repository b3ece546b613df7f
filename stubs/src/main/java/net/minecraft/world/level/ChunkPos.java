// Stand-in for Minecraft's net.minecraft.world.level.ChunkPos: only what the mod uses.
package net.minecraft.world.level;

public class ChunkPos {
    public final int x, z;

    public ChunkPos(int x, int z) { this.x = x; this.z = z; }

    public static long asLong(int x, int z) { return (long) x & 0xFFFFFFFFL | ((long) z & 0xFFFFFFFFL) << 32; }
    public int getMinBlockX() { return x << 4; }
    public int getMinBlockZ() { return z << 4; }
    public int getMiddleBlockX() { return getMinBlockX() + 8; }
    public int getMiddleBlockZ() { return getMinBlockZ() + 8; }
    @Override public boolean equals(Object o) { return o instanceof ChunkPos p && p.x == x && p.z == z; }
    /**
     * Hashes the packed long, unlike Minecraft, which mixes x and z its own way.
     */
    @Override public int hashCode() { return Long.hashCode(asLong(x, z)); }
}
