/*
 * After each random tick of any block state, hands the level, position, the state itself and the
 * random source to the weathering mechanics.
 */
package dev.jalrevan.mixin;

import dev.jalrevan.WorldMechanics;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BlockBehaviour.BlockStateBase.class)
public abstract class BlockBehaviourMixin {

    /**
     * Runs the weathering mechanics after every random tick of a block state.
     */
    @Inject(
            method = "randomTick",
            at = @At("TAIL")
    )
    private void cq$weather(
            ServerLevel level, BlockPos pos, RandomSource random, CallbackInfo ci) {
        // The cast through Object is needed because the mixin class is not a BlockStateBase at
        // compile time; the state passed is the one that was ticked, even if that tick already
        // replaced the block at pos.
        WorldMechanics.weather(level, pos, (BlockState) (Object) this, random);
    }
}
