// Stand-in for Minecraft's net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext: only what the mod uses.
package net.minecraft.world.level.levelgen.structure.pieces;

public record StructurePieceSerializationContext() {}
