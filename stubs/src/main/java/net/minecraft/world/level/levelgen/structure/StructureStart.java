// Stand-in for Minecraft's net.minecraft.world.level.levelgen.structure.StructureStart: only what the mod uses.
package net.minecraft.world.level.levelgen.structure;

public final class StructureStart {
}
