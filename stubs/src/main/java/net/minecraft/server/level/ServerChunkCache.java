// Stand-in for Minecraft's net.minecraft.server.level.ServerChunkCache: only what the mod uses.
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.levelgen.RandomState;

public class ServerChunkCache extends ChunkSource {
    private final ServerLevel level;

    ServerChunkCache(ServerLevel level) { this.level = level; }
    ChunkGenerator generator;
    RandomState randomState;

    public ChunkGenerator getGenerator() { return generator; }
    public RandomState randomState() { return randomState; }

    /**
     * Loads the chunk when absent, while Minecraft's getChunkNow returns null for a chunk that is
     * not already loaded.
     */
    @Override public LevelChunk getChunkNow(int x, int z) { return level.getChunk(x, z, ChunkStatus.FULL, true); }
}
