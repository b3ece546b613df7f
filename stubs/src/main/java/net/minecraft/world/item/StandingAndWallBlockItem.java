// Stand-in for Minecraft's net.minecraft.world.item.StandingAndWallBlockItem: only what the mod uses.
package net.minecraft.world.item;

import java.util.Map;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class StandingAndWallBlockItem extends BlockItem {
    protected final Block wallBlock;

    public StandingAndWallBlockItem(Block block, Block wallBlock, Properties properties) { super(block, properties); this.wallBlock = wallBlock; }

    /**
     * Attachment is fixed to DOWN and no collision check runs before returning, unlike Minecraft,
     * which also requires the level to be unobstructed.
     */
    @Override protected BlockState getPlacementState(BlockPlaceContext context) {
        BlockState wall = wallBlock.getStateForPlacement(context);
        for (Direction direction : context.getNearestLookingDirections()) {
            if (direction == Direction.UP) continue;
            BlockState state = direction == Direction.DOWN ? getBlock().getStateForPlacement(context) : wall;
            if (state != null && state.canSurvive(context.getLevel(), context.getClickedPos())) return state;
        }
        return null;
    }

    @Override public void registerBlocks(Map<Block, Item> map, Item item) { super.registerBlocks(map, item); if (wallBlock != null) map.put(wallBlock, item); }
}
