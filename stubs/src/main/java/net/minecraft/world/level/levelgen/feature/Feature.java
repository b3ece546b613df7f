// Stand-in for Minecraft's net.minecraft.world.level.levelgen.feature.Feature: only what the mod uses.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import net.minecraft.core.registries.BuiltInRegistries;

public interface Feature {
    Codec<Feature> DIRECT_CODEC = BuiltInRegistries.FEATURE_TYPE.byNameCodec().dispatch(Feature::codec, codec -> codec);

    MapCodec<? extends Feature> codec();
}
