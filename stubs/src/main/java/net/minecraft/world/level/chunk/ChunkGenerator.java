// Stand-in for Minecraft's net.minecraft.world.level.chunk.ChunkGenerator: only what the mod uses.
package net.minecraft.world.level.chunk;

import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public abstract class ChunkGenerator {
    protected final BiomeSource biomeSource;

    protected ChunkGenerator(BiomeSource biomeSource) { this.biomeSource = biomeSource; }

    public BiomeSource getBiomeSource() { return biomeSource; }

    public abstract int getBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState randomState);

    public int getFirstOccupiedHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState randomState) {
        return getBaseHeight(x, z, type, level, randomState) - 1;
    }

    public void createBiomes(RandomState randomState, ChunkAccess chunk) {
        int x = chunk.getPos().x << 2, z = chunk.getPos().z << 2;
        chunk.fillBiomesFromNoise(biomeSource.createResolverForChunk(randomState.sampler(), x, x + 3, chunk.getMinY() >> 2, chunk.getMaxY() >> 2, z, z + 3));
    }

    public abstract void fillFromNoise(RandomState randomState, ChunkAccess chunk);

    public void applyBiomeDecoration(WorldGenLevel level, ChunkAccess chunk, StructureManager structureManager) {
        BlockPos origin = new BlockPos(chunk.getPos().getMinBlockX(), level.getMinY(), chunk.getPos().getMinBlockZ());
        RandomSource random = RandomSource.create(level.getSeed() ^ origin.asLong());
        for (GenerationStep.Decoration step : GenerationStep.Decoration.values()) {
            Set<Holder<PlacedFeature>> features = new LinkedHashSet<>();
            for (BlockPos quart : BlockPos.betweenClosed(origin.getX() >> 2, origin.getY() >> 2, origin.getZ() >> 2, (origin.getX() >> 2) + 3, level.getMaxY() >> 2, (origin.getZ() >> 2) + 3))
                features.addAll(chunk.getNoiseBiome(quart.getX(), quart.getY(), quart.getZ()).value().features(step));
            for (Holder<PlacedFeature> feature : features) feature.value().place(level, this, random, origin);
        }
    }
}
