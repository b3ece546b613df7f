// Stand-in for Minecraft's net.minecraft.world.item.BlockItem: only what the mod uses.
package net.minecraft.world.item;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.BlockItemStateProperties;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        registerBlocks(BY_BLOCK, this);
    }

    @Override public InteractionResult useOn(UseOnContext context) { return place(new BlockPlaceContext(context)); }

    /**
     * Unlike the game, there is no check that the block's feature is enabled and no placed-block
     * advancement trigger.
     */
    public InteractionResult place(BlockPlaceContext context) {
        if (!context.canPlace()) return InteractionResult.FAIL;
        BlockPlaceContext placeContext = updatePlacementContext(context);
        if (placeContext == null) return InteractionResult.FAIL;
        BlockState state = getPlacementState(placeContext);
        if (state == null || !placeBlock(placeContext, state)) return InteractionResult.FAIL;
        BlockPos pos = placeContext.getClickedPos();
        Level level = placeContext.getLevel();
        Player player = placeContext.getPlayer();
        ItemStack stack = placeContext.getItemInHand();
        BlockState placed = level.getBlockState(pos);
        if (placed.is(state.getBlock())) {
            placed = updateBlockStateFromTag(pos, level, stack, placed);
            BlockEntity blockEntity = level.getBlockEntity(pos);
            if (blockEntity != null) { blockEntity.applyComponentsFromItemStack(stack); blockEntity.setChanged(); }
            placed.getBlock().setPlacedBy(level, pos, placed, player, stack);
        }
        SoundType sound = placed.getSoundType();
        level.playSound(player, pos, getPlaceSound(placed), SoundSource.BLOCKS, (sound.getVolume() + 1.0F) / 2.0F, sound.getPitch() * 0.8F);
        level.gameEvent(GameEvent.BLOCK_PLACE, pos, GameEvent.Context.of(player, placed));
        stack.consume(1, player);
        return InteractionResult.SUCCESS;
    }

    protected SoundEvent getPlaceSound(BlockState state) { return state.getSoundType().getPlaceSound(); }

    public BlockPlaceContext updatePlacementContext(BlockPlaceContext context) { return context; }

    private static BlockState updateBlockStateFromTag(BlockPos pos, Level level, ItemStack stack, BlockState state) {
        BlockItemStateProperties properties = stack.getOrDefault(DataComponents.BLOCK_STATE, BlockItemStateProperties.EMPTY);
        if (properties.isEmpty()) return state;
        BlockState updated = properties.apply(state);
        if (updated != state) level.setBlock(pos, updated, Block.UPDATE_CLIENTS);
        return updated;
    }

    protected BlockState getPlacementState(BlockPlaceContext context) {
        BlockState state = getBlock().getStateForPlacement(context);
        return state != null && canPlace(context, state) ? state : null;
    }

    /**
     * Only the survival test; the game also fails when an entity's collision blocks the new
     * state's shape.
     */
    protected boolean canPlace(BlockPlaceContext context, BlockState state) {
        return (!mustSurvive() || state.canSurvive(context.getLevel(), context.getClickedPos()));
    }

    protected boolean mustSurvive() { return true; }

    protected boolean placeBlock(BlockPlaceContext context, BlockState state) { return context.getLevel().setBlock(context.getClickedPos(), state, Block.UPDATE_ALL_IMMEDIATE); }

    public Block getBlock() { return block; }

    public void registerBlocks(Map<Block, Item> map, Item item) { map.put(getBlock(), item); }

    @Override public boolean canFitInsideContainerItems() { return !(block instanceof net.minecraft.world.level.block.ShulkerBoxBlock); }
}
