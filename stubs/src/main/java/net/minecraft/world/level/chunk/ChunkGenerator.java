// Stand-in for Minecraft's net.minecraft.world.level.chunk.ChunkGenerator: only what the mod uses.
package net.minecraft.world.level.chunk;

import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.StructureStart;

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

    /**
     * Builds each start within 8 chunks, with no biome check, and places its pieces right away;
     * Minecraft only records starts here and places pieces later, during decoration.
     */
    public void createStructures(WorldGenLevel level, RandomState randomState, ChunkAccess chunk, StructureManager structureManager) {
        ChunkPos at = chunk.getPos();
        BoundingBox box = new BoundingBox(at.getMinBlockX(), level.getMinY(), at.getMinBlockZ(), at.getMinBlockX() + 15, level.getMaxY(), at.getMinBlockZ() + 15);
        for (StructureSet set : level.registryAccess().lookupOrThrow(Registries.STRUCTURE_SET))
            for (ChunkPos start : set.placement().startsNear(level.getSeed(), at, 8)) {
                RandomSource random = RandomSource.create(level.getSeed() ^ ChunkPos.asLong(start.x, start.z));
                StructureStart placed = level.registryAccess().lookupOrThrow(Registries.STRUCTURE).getValue(set.pick(random)).generate(new Structure.GenerationContext(this, randomState, start, level));
                if (placed == null) continue;
                if (start.equals(at)) chunk.setStartForStructure(placed.getStructure(), placed);
                placed.placeInChunk(level, structureManager, this, random, box, at);
            }
    }

    /**
     * One random seeded from the seed and origin serves every feature, and no structure pieces are
     * placed here; Minecraft reseeds per feature and places structures in this step.
     */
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
