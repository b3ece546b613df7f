// Stand-in for Minecraft's BlockColors.
package net.minecraft.client.color.block;
import java.util.List;
import net.minecraft.world.level.block.state.BlockState;
public class BlockColors {
    public BlockTintSource getTintSource(BlockState state, int index) { return null; }
    public List<BlockTintSource> getTintSources(BlockState state) { return List.of(); }
}
