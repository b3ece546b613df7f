// Stand-in for Minecraft's UVPair.
package net.minecraft.client.model.geom.builders;
public record UVPair(float u, float v) {
    public static long pack(float u, float v) { return (long) Float.floatToIntBits(u) << 32 | Float.floatToIntBits(v) & 0xFFFFFFFFL; }
}
