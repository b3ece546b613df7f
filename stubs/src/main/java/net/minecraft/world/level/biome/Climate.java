// Stand-in for Minecraft's net.minecraft.world.level.biome.Climate: only what the mod uses.
package net.minecraft.world.level.biome;

public class Climate {
    public record Sampler(long seed) {}
}
