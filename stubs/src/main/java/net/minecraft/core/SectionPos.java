// Stand-in for Minecraft's net.minecraft.core.SectionPos: only what the mod uses.
package net.minecraft.core;

public class SectionPos extends Vec3i {
    private SectionPos(int x, int y, int z) { super(x, y, z); }
    public static SectionPos of(int x, int y, int z) { return new SectionPos(x, y, z); }
    public static SectionPos of(BlockPos pos) { return new SectionPos(blockToSectionCoord(pos.getX()), blockToSectionCoord(pos.getY()), blockToSectionCoord(pos.getZ())); }
    public static int blockToSectionCoord(int v) { return v >> 4; }
    public static int blockToSectionCoord(double v) { return (int) Math.floor(v) >> 4; }
    public static int sectionToBlockCoord(int v) { return v << 4; }
    public static int sectionToBlockCoord(int v, int offset) { return (v << 4) + offset; }
}
