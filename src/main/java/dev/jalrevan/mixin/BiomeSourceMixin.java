/*
 * Every resolver the multi-noise source creates, whole-source or per-chunk, is passed through
 * Worldgen.saltResolver and the returned wrapper replaces it.
 */
package dev.jalrevan.mixin;

import dev.jalrevan.Worldgen;

import net.minecraft.world.level.biome.BiomeResolver;
import net.minecraft.world.level.biome.MultiNoiseBiomeSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Wraps the multi-noise resolvers with the Salt Dunes pass. */
@Mixin(MultiNoiseBiomeSource.class)
public abstract class BiomeSourceMixin {

    @Inject(method = {"createResolver", "createResolverForChunk"}, at = @At("RETURN"),
            cancellable = true)
    private void cq$salt(CallbackInfoReturnable<BiomeResolver> cir) {
        // Runs at RETURN, so the wrapper receives the fully built vanilla resolver as its input.
        cir.setReturnValue(Worldgen.saltResolver(cir.getReturnValue()));
    }
}
