/*
 * A block whose behavior depends on its kind string. The sieve and salt crystal kinds get custom
 * outlines, hardened concrete gets a break time set by the tool's tier, and an air agent block
 * records its placement game time under the agent key in WorldState. Every other kind falls back
 * to plain block behavior.
 */
package dev.jalrevan;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class QuarryBlock extends Block {
    /**
     * In 1/16-block units: four 2 x 2 legs up to height 12, a rim from 12 to 16 built from stepped
     * strips tracing a rounded edge, and a thin plate just above 12 spanning 2 to 14 on both axes.
     */
    private static final VoxelShape SIEVE_SHAPE = Shapes.or(
            box(2, 0, 2, 4, 12, 4),
            box(2, 0, 12, 4, 12, 14),
            box(12, 0, 2, 14, 12, 4),
            box(12, 0, 12, 14, 12, 14),
            box(5, 12, 0, 11, 16, 1),
            box(3, 12, 1, 13, 16, 2),
            box(2, 12, 2, 6, 16, 3),
            box(10, 12, 2, 14, 16, 3),
            box(1, 12, 3, 4, 16, 4),
            box(12, 12, 3, 15, 16, 4),
            box(0, 12, 4, 3, 16, 5),
            box(13, 12, 4, 16, 16, 5),
            box(0, 12, 5, 2, 16, 6),
            box(14, 12, 5, 16, 16, 6),
            box(0, 12, 6, 2, 16, 7),
            box(14, 12, 6, 16, 16, 7),
            box(0, 12, 7, 2, 16, 8),
            box(14, 12, 7, 16, 16, 8),
            box(0, 12, 8, 2, 16, 9),
            box(14, 12, 8, 16, 16, 9),
            box(0, 12, 9, 2, 16, 10),
            box(14, 12, 9, 16, 16, 10),
            box(0, 12, 10, 2, 16, 11),
            box(14, 12, 10, 16, 16, 11),
            box(0, 12, 11, 3, 16, 12),
            box(13, 12, 11, 16, 16, 12),
            box(1, 12, 12, 4, 16, 13),
            box(12, 12, 12, 15, 16, 13),
            box(2, 12, 13, 6, 16, 14),
            box(10, 12, 13, 14, 16, 14),
            box(3, 12, 14, 13, 16, 15),
            box(5, 12, 15, 11, 16, 16),
            box(2.0, 12.015625, 2.0, 14.0, 12.25, 14.0));

    /**
     * Compared by exact string to choose shape, break time and placement behavior.
     */
    public final String kind;

    public QuarryBlock(String kind, BlockBehaviour.Properties properties) {
        super(properties);
        this.kind = kind;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        if (this.kind.equals("sediment_sieve"))
            return SIEVE_SHAPE;
        if (this.kind.equals("salt_crystal"))
            return box(3, 0, 3, 13, 14, 13);
        return super.getShape(state, level, pos, ctx);
    }

    @Override
    protected float getDestroyProgress(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        if (!this.kind.equals("hardened_concrete"))
            return super.getDestroyProgress(state, player, level, pos);
        // Only the main-hand item sets the tier: a ChiselItem by its material, any other item by
        // being a matching pickaxe.
        ItemStack tool = player.getMainHandItem();
        ToolMaterial material = tool.getItem() instanceof ChiselItem chisel ? chisel.material() : null;
        // Break time in seconds per tier; anything else, an empty hand included, takes 146.
        double seconds = tool.is(Items.NETHERITE_PICKAXE) || material == ToolMaterial.NETHERITE ? 10.0
                : tool.is(Items.DIAMOND_PICKAXE) || material == ToolMaterial.DIAMOND ? 38.0
                        : tool.is(Items.IRON_PICKAXE) || material == ToolMaterial.IRON ? 53.0
                                : tool.is(Items.COPPER_PICKAXE) || material == ToolMaterial.COPPER ? 61.0 : 146.0;
        // Clamped so the division below never divides by zero.
        float tier = Math.max(0.0001F, tool.getDestroySpeed(state));
        // The player's speed divided by the tool's own speed leaves the player-side factor, such
        // as Efficiency or Haste, which then scales the fixed break time.
        float bonus = Math.max(0.0F, player.getDestroySpeed(state) / tier);
        // Progress per tick at 20 ticks a second. Example: an iron pickaxe with no modifiers gives
        // bonus 1 and 1 / 1060 per tick, so the block breaks after 1060 ticks, 53 seconds.
        return (float) (bonus / (seconds * 20.0));
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moved) {
        super.onPlace(state, level, pos, oldState, moved);
        // The oldState check skips state changes of a block that was already here, so the stored
        // time is not reset.
        if (level instanceof ServerLevel serverLevel && !oldState.is(this) && this.kind.equals("air_agent_block"))
            WorldState.get(serverLevel).put("agent", pos, serverLevel.getGameTime());
    }
}
