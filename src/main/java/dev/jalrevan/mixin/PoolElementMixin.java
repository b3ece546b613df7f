/*
 * Runs structure decorations after each jigsaw pool piece has placed its blocks. It passes along
 * the piece, the world-generation level and the bounding box given to that placement call.
 */
package dev.jalrevan.mixin;

import dev.jalrevan.StructureDecorations;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.PoolElementStructurePiece;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Lets StructureDecorations decorate each placed jigsaw structure piece within its bounds. */
@Mixin(PoolElementStructurePiece.class)
public abstract class PoolElementMixin {
    @Inject(method = "place", at = @At("TAIL"))
    private void cq$decorateVanillaPiece(WorldGenLevel level, StructureManager structureManager,
            ChunkGenerator generator, RandomSource random, BoundingBox bounds, BlockPos pivot,
            boolean keepAir, CallbackInfo ci) {
        // Injected at TAIL, so the piece's own blocks are already in the level. The bounds passed
        // are exactly those handed to this place call.
        StructureDecorations.afterPiece((PoolElementStructurePiece) (Object) this, level, bounds);
    }
}
