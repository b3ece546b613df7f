// Stand-in for Minecraft's net.minecraft.world.level.chunk.ChunkSource: only what the mod uses.
package net.minecraft.world.level.chunk;

public abstract class ChunkSource {
    public abstract LevelChunk getChunkNow(int x, int z);
}
