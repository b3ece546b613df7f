// Stand-in for Minecraft's net.minecraft.world.level.StructureManager: only what the mod uses.
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class StructureManager {
    private final LevelAccessor level;

    public StructureManager(LevelAccessor level) { this.level = level; }

    public List<StructureStart> startsForStructure(ChunkPos pos, Predicate<Structure> filter) { return List.of(); }
}
