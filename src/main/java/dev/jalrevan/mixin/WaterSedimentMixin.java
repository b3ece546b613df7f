/*
 * Appends to FallingBlock's animateTick, the client-side random display tick, and forwards its
 * state, level, position and random source to WaterSediment.animate.
 */
package dev.jalrevan.mixin;

import dev.jalrevan.WaterSediment;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(FallingBlock.class)
abstract class WaterSedimentMixin {
   @Inject(method = "animateTick", at = @At("TAIL"), require = 1)
   private void cq$waterSediment(BlockState state, Level level, BlockPos pos, RandomSource random, CallbackInfo ci) {
      // Running at the tail keeps the vanilla effects in place, and require = 1 makes loading fail
      // if the method is not found.
      WaterSediment.animate(state, level, pos, random);
   }
}
