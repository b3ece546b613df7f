// Stand-in for Minecraft's net.minecraft.world.level.levelgen.placement.PlacedFeature: only what the mod uses.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.Codec;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public record PlacedFeature(ResourceKey<ConfiguredFeature> feature) {
    public static final Codec<PlacedFeature> DIRECT_CODEC = ResourceKey.codec(Registries.CONFIGURED_FEATURE).fieldOf("feature").xmap(PlacedFeature::new, PlacedFeature::feature).codec();
}
