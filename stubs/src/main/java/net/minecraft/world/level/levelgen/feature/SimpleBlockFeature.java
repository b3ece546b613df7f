// Stand-in for Minecraft's net.minecraft.world.level.levelgen.feature.SimpleBlockFeature: sets the state of a simple state provider.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;

public record SimpleBlockFeature(BlockState state) implements Feature {
    public static final MapCodec<SimpleBlockFeature> CODEC = BlockState.CODEC.fieldOf("state").fieldOf("to_place").fieldOf("config").xmap(SimpleBlockFeature::new, SimpleBlockFeature::state);

    public MapCodec<SimpleBlockFeature> codec() { return CODEC; }
    /**
     * Places the state without first checking, as Minecraft does, that it can survive there.
     */
    public boolean place(WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos pos) { return level.setBlock(pos, state, 2); }
}
