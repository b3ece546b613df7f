/*
 * Hooks the biome set a source reports and, when it includes a host biome, returns a new
 * unmodifiable set with the Salt Dunes holder added; how the source generates biomes is not
 * changed here.
 */
package dev.jalrevan.mixin;

import dev.jalrevan.Worldgen;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Biomes;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Adds Salt Dunes to the possible biomes of sources that contain one of its host biomes.
 */
@Mixin(BiomeSource.class)
public abstract class BiomeCatalogMixin {

    @Inject(method = "possibleBiomes", at = @At("RETURN"), cancellable = true)
    private void cq$saltCatalog(CallbackInfoReturnable<Set<Holder<Biome>>> cir) {
        Holder<Biome> salt = Worldgen.saltBiome;
        Set<Holder<Biome>> biomes = cir.getReturnValue();
        // Skips while Worldgen.saltBiome is still null, or when the set already holds it, so
        // repeated calls never add it twice.
        if (salt == null || biomes.contains(salt)) return;
        // only sources holding a desert or mountain biome
        boolean carriesSalt = biomes.stream().anyMatch(b -> b.is(Biomes.DESERT)
                || b.is(Biomes.WINDSWEPT_HILLS) || b.is(Biomes.STONY_PEAKS)
                || b.is(Biomes.JAGGED_PEAKS) || b.is(Biomes.FROZEN_PEAKS));
        if (!carriesSalt) return;
        // Copies into a HashSet before adding, then freezes with Set.copyOf, so the set vanilla
        // returned is never mutated.
        Set<Holder<Biome>> expanded = new HashSet<>(biomes);
        expanded.add(salt);
        cir.setReturnValue(Set.copyOf(expanded));
    }
}
