// Stand-in for Minecraft's net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement: only what the mod uses.
package net.minecraft.world.level.levelgen.structure.pools;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

/**
 * Minecraft's place also takes a chunk generator and a random source.
 */
public abstract class StructurePoolElement {
    public abstract boolean place(StructureTemplateManager manager, WorldGenLevel level, BlockPos pos, Rotation rotation, BoundingBox box);
}
