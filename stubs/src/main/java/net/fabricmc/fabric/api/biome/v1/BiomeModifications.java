// Stand-in for Fabric API's BiomeModifications: records features to add to the selected biomes when a server loads its registries.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class BiomeModifications {
    public record FeatureAddition(Predicate<BiomeSelectionContext> selector, GenerationStep.Decoration step, ResourceKey<PlacedFeature> feature) {}

    private record Context(ResourceKey<Biome> getBiomeKey, Biome getBiome) implements BiomeSelectionContext {
        /**
         * This answers true for the overworld whatever the biome is. Fabric's context instead
         * checks whether that dimension's biome source can actually produce the biome.
         */
        public boolean canGenerateIn(ResourceKey<Level> dimension) { return dimension == Level.OVERWORLD; }
    }

    public static final List<FeatureAddition> FEATURES = new ArrayList<>();

    private BiomeModifications() {}

    public static void addFeature(Predicate<BiomeSelectionContext> selector, GenerationStep.Decoration step, ResourceKey<PlacedFeature> feature) {
        FEATURES.add(new FeatureAddition(selector, step, feature));
    }

    public static void apply(RegistryAccess registries) {
        for (Holder.Reference<Biome> biome : registries.lookupOrThrow(Registries.BIOME).listElements().toList()) for (FeatureAddition add : FEATURES)
            if (add.selector().test(new Context(biome.key(), biome.value()))) biome.value().features(add.step()).add(registries.lookupOrThrow(Registries.PLACED_FEATURE).getOrThrow(add.feature()));
    }
}
