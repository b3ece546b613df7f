// Stand-in for Minecraft's net.minecraft.world.level.levelgen.structure.StructureStart: a placed structure and its chunk.
package net.minecraft.world.level.levelgen.structure;

import java.util.List;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class StructureStart {
    private final Structure structure;
    private final ChunkPos chunkPos;
    List<StructurePiece> pieces = List.of();

    public StructureStart(Structure structure, ChunkPos chunkPos) { this.structure = structure; this.chunkPos = chunkPos; }

    public Structure getStructure() { return structure; }
    public ChunkPos getChunkPos() { return chunkPos; }

    public void placeInChunk(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator, RandomSource random, BoundingBox box, ChunkPos chunkPos) {
        // Each piece gets its own box centre, unlike Minecraft, which passes the first piece's
        // centre to all pieces.
        for (StructurePiece piece : pieces) if (piece.getBoundingBox().intersects(box)) piece.postProcess(level, structureManager, generator, random, box, chunkPos, piece.getBoundingBox().getCenter());
    }
}
