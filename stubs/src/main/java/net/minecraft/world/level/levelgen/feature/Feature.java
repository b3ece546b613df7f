// Stand-in for Minecraft's net.minecraft.world.level.levelgen.feature.Feature: only what the mod uses.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;

public interface Feature {
    MapCodec<SimpleBlockFeature> SIMPLE_BLOCK = Registry.register(BuiltInRegistries.FEATURE_TYPE, "simple_block", SimpleBlockFeature.CODEC);
    Codec<Feature> DIRECT_CODEC = BuiltInRegistries.FEATURE_TYPE.byNameCodec().dispatch(Feature::codec, codec -> codec);

    MapCodec<? extends Feature> codec();

    boolean place(WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin);
}
