// Stand-in for Minecraft's net.minecraft.world.level.biome.BiomeSource: only what the mod uses.
package net.minecraft.world.level.biome;

import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import net.minecraft.core.Holder;

public abstract class BiomeSource {
    protected abstract Stream<Holder<Biome>> collectPossibleBiomes();

    public abstract BiomeResolver createResolverForChunk(Climate.Sampler sampler, int minX, int maxX, int minY, int maxY, int minZ, int maxZ);

    /**
     * Recollects on every call, unlike Minecraft, which caches the set.
     */
    public Set<Holder<Biome>> possibleBiomes() {
        return collectPossibleBiomes().collect(Collectors.toUnmodifiableSet());
    }
}
