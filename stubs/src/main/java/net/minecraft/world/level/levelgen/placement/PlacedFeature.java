// Stand-in for Minecraft's net.minecraft.world.level.levelgen.placement.PlacedFeature: only what the mod uses.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public record PlacedFeature(ResourceKey<ConfiguredFeature> feature, List<HeightmapPlacement> placement) {
    public static final Codec<PlacedFeature> DIRECT_CODEC = RecordCodecBuilder.create(i -> i.group(ResourceKey.codec(Registries.CONFIGURED_FEATURE).fieldOf("feature").forGetter(PlacedFeature::feature),
            HeightmapPlacement.CODEC.codec().listOf().fieldOf("placement").forGetter(PlacedFeature::placement)).apply(i, PlacedFeature::new));

    /**
     * Returns nothing and drops the feature's result, while Minecraft's version reports whether
     * anything was placed.
     */
    public void place(WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos pos) {
        for (HeightmapPlacement modifier : placement) pos = modifier.getPosition(level, pos);
        level.registryAccess().lookupOrThrow(Registries.CONFIGURED_FEATURE).getValue(feature).feature().place(level, generator, random, pos);
    }
}
