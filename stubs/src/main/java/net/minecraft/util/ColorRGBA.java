// Stand-in for Minecraft's net.minecraft.util.ColorRGBA: only what the mod uses.
package net.minecraft.util;

import com.mojang.serialization.Codec;

public record ColorRGBA(int rgba) {
    public static final Codec<ColorRGBA> CODEC = Codec.INT.xmap(ColorRGBA::new, ColorRGBA::rgba);
}
