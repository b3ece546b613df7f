package dev.jalrevan.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.jalrevan.CrackMarks;
import dev.jalrevan.WorldMechanics;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Level.class)
public abstract class LevelMixin {
    /**
     * Wraps the chunk call inside setBlock. The mark is cleared only when the block itself
     * differs; a new state of the same block keeps it. A null previous state is skipped.
     */
    @WrapOperation(method = "setBlock(Lnet/minecraft/core/BlockPos;" +
            "Lnet/minecraft/world/level/block/state/BlockState;II)Z",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/world/level/chunk/LevelChunk;setBlockState(" +
                            "Lnet/minecraft/core/BlockPos;" +
                            "Lnet/minecraft/world/level/block/state/BlockState;I)Lnet/minecraft/world/level/block/state/BlockState;"),
            require = 1)
    private BlockState cq$clearReplacedCrack(LevelChunk chunk, BlockPos pos,
                                             BlockState state, int flags,
                                             Operation<BlockState> original) {
        BlockState previous = original.call(chunk, pos, state, flags);
        if (previous != null && previous.getBlock() != state.getBlock()
                && (Object) this instanceof ServerLevel level) {
            CrackMarks.clear(level, pos);
        }

        return previous;
    }

    /**
     * Runs at every return, but acts only when setBlock returned true and the level is a
     * ServerLevel.
     */
    @Inject(method = "setBlock(Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;II)Z",
            at = @At("RETURN"))
    private void cq$blockStateChanged(BlockPos pos, BlockState state, int flags, int depth,
                                      CallbackInfoReturnable<Boolean> cir) {
        if (cir.getReturnValue() && (Object) this instanceof ServerLevel level) {
            WorldMechanics.blockChanged(level, pos);
        }
    }
}
