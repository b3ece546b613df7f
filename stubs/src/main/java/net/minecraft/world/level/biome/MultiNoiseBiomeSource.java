// Stand-in for Minecraft's net.minecraft.world.level.biome.MultiNoiseBiomeSource: only what the mod uses.
package net.minecraft.world.level.biome;

import java.util.List;
import java.util.stream.Stream;
import net.minecraft.core.Holder;

public class MultiNoiseBiomeSource extends BiomeSource {
    private final List<Holder<Biome>> biomes;

    public MultiNoiseBiomeSource(List<Holder<Biome>> biomes) { this.biomes = List.copyOf(biomes); }

    @Override
    protected Stream<Holder<Biome>> collectPossibleBiomes() { return biomes.stream(); }

    public BiomeResolver createResolver(Climate.Sampler sampler) {
        // Hashes the seed with coarse x and z and ignores y, where Minecraft matches climate
        // noise.
        return (x, y, z) -> biomes.get(Math.floorMod(Long.hashCode(sampler.seed() ^ (x >> 3) * 341873128712L ^ (z >> 3) * 132897987541L), biomes.size()));
    }

    @Override
    public BiomeResolver createResolverForChunk(Climate.Sampler sampler, int minX, int maxX, int minY, int maxY, int minZ, int maxZ) {
        return createResolver(sampler);
    }
}
