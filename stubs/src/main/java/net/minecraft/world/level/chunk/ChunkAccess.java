// Stand-in for Minecraft's net.minecraft.world.level.chunk.ChunkAccess: only what the mod uses.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeResolver;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.material.FluidState;

public abstract class ChunkAccess implements BlockGetter {
    protected final ChunkPos chunkPos;
    private final LevelHeightAccessor heightAccessor;
    protected final Map<Long, BlockState> states = new HashMap<>();
    public final java.util.Set<Long> randomTicking = new java.util.HashSet<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Map<Long, Holder<Biome>> biomes = new HashMap<>();
    private Holder<Biome> defaultBiome;
    private final Map<Structure, StructureStart> structureStarts = new HashMap<>();

    protected ChunkAccess(ChunkPos chunkPos, LevelHeightAccessor heightAccessor) { this.chunkPos = chunkPos; this.heightAccessor = heightAccessor; }

    public abstract BlockState setBlockState(BlockPos pos, BlockState state, int flags);

    @Override public int getMinY() { return heightAccessor.getMinY(); }
    @Override public int getHeight() { return heightAccessor.getHeight(); }
    @Override public BlockState getBlockState(BlockPos pos) { return states.getOrDefault(pos.asLong(), Blocks.AIR.defaultBlockState()); }
    @Override public FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }
    @Override public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
    public Map<BlockPos, BlockEntity> getBlockEntities() { return blockEntities; }
    public BlockEntity removeBlockEntity(BlockPos pos) { return blockEntities.remove(pos); }

    public void findBlocks(Predicate<BlockState> filter, BiConsumer<BlockPos, BlockState> output) {
        // Visits only stored non-air states, and in hash order, so a filter that accepts air never
        // sees air; Minecraft walks every position of the chunk's sections.
        for (Map.Entry<Long, BlockState> e : Map.copyOf(states).entrySet()) if (filter.test(e.getValue())) output.accept(BlockPos.of(e.getKey()), e.getValue());
    }

    /**
     * Unfilled positions give defaultBiome, which is null until set; Minecraft instead masks x and
     * z to the chunk and clamps y into range.
     */
    public Holder<Biome> getNoiseBiome(int x, int y, int z) { return biomes.getOrDefault(BlockPos.asLong(x, y, z), defaultBiome); }
    public void setDefaultBiome(Holder<Biome> biome) { defaultBiome = biome; }
    public ChunkPos getPos() { return chunkPos; }

    public void fillBiomesFromNoise(BiomeResolver resolver) {
        for (int x = chunkPos.x << 2; x < (chunkPos.x + 1) << 2; x++) for (int z = chunkPos.z << 2; z < (chunkPos.z + 1) << 2; z++)
            for (int y = getMinY() >> 2; y <= getMaxY() >> 2; y++) biomes.put(BlockPos.asLong(x, y, z), resolver.getNoiseBiome(x, y, z));
    }
    public void setStartForStructure(Structure structure, StructureStart start) { structureStarts.put(structure, start); }
    public Map<Structure, StructureStart> getAllStarts() { return structureStarts; }

}
