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
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public abstract class ChunkAccess implements BlockGetter {
    protected final ChunkPos chunkPos;
    private final LevelHeightAccessor heightAccessor;
    protected final Map<Long, BlockState> states = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Map<Long, Holder<Biome>> biomes = new HashMap<>();
    private Holder<Biome> defaultBiome;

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
        for (Map.Entry<Long, BlockState> e : Map.copyOf(states).entrySet()) if (filter.test(e.getValue())) output.accept(BlockPos.of(e.getKey()), e.getValue());
    }

    public Holder<Biome> getNoiseBiome(int x, int y, int z) { return biomes.getOrDefault(BlockPos.asLong(x, y, z), defaultBiome); }
    public void setDefaultBiome(Holder<Biome> biome) { defaultBiome = biome; }

}
