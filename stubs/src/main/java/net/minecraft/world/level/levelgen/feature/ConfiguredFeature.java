// Stand-in for Minecraft's net.minecraft.world.level.levelgen.feature.ConfiguredFeature: only what the mod uses.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

public record ConfiguredFeature(Feature feature) {
    public static final Codec<ConfiguredFeature> DIRECT_CODEC = Feature.DIRECT_CODEC.xmap(ConfiguredFeature::new, ConfiguredFeature::feature);
}
