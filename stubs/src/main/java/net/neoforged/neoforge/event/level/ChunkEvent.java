// Stand-in for NeoForge's net.neoforged.neoforge.event.level.ChunkEvent: only what the mod uses.
package net.neoforged.neoforge.event.level;

import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.neoforged.bus.api.Event;

/**
 * Extends Event directly in this stub, whereas NeoForge's ChunkEvent extends LevelEvent.
 */
public abstract class ChunkEvent extends Event {
    private final LevelAccessor level;
    private final ChunkAccess chunk;
    protected ChunkEvent(LevelAccessor level, ChunkAccess chunk) { this.level = level; this.chunk = chunk; }
    public LevelAccessor getLevel() { return level; }
    public ChunkAccess getChunk() { return chunk; }

    public static class Load extends ChunkEvent {
        public Load(LevelAccessor level, ChunkAccess chunk) { super(level, chunk); }
    }
}
