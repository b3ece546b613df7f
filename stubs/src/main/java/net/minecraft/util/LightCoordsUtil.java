// Stand-in for Minecraft's LightCoordsUtil.
package net.minecraft.util;
public final class LightCoordsUtil {
    public static final int FULL_BRIGHT = pack(15, 15);
    public static int pack(int block, int sky) { return block << 4 | sky << 20; }
}
