// Stand-in for Minecraft's BlockTintSource.
package net.minecraft.client.color.block;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
public interface BlockTintSource {
    int color(BlockState state);
    default int colorInWorld(BlockState state, BlockGetter level, BlockPos pos) { return color(state); }
    default int colorAsTerrainParticle(BlockState state, BlockGetter level, BlockPos pos) { return colorInWorld(state, level, pos); }
}
