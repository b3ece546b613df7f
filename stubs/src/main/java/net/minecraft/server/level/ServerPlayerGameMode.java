// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayerGameMode: only what the mod uses.
package net.minecraft.server.level;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

public class ServerPlayerGameMode {
    protected ServerLevel level;
    protected final ServerPlayer player;
    private GameType gameModeForPlayer = GameType.SURVIVAL;

    public ServerPlayerGameMode(ServerPlayer player) { this.player = player; this.level = player.level(); }

    public GameType getGameModeForPlayer() { return gameModeForPlayer; }
    public void changeGameModeForPlayer(GameType gameType) { gameModeForPlayer = gameType; player.getAbilities().instabuild = gameType == GameType.CREATIVE; player.getAbilities().mayBuild = gameType != GameType.ADVENTURE && gameType != GameType.SPECTATOR; }

    /**
     * Spectator, adventure-mode, operator-block and tool checks are not made here, while
     * Minecraft's destroyBlock refuses the break on those.
     */
    public boolean destroyBlock(BlockPos pos) {
        BlockState state = this.level.getBlockState(pos);
        BlockEntity blockEntity = this.level.getBlockEntity(pos);
        if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(this.level, this.player, pos, state, blockEntity)) return false;
        if (NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(pos, state, this.player)).isCanceled()) return false;
        Block block = state.getBlock();
        BlockState removedState = block.playerWillDestroy(this.level, pos, state, this.player);
        boolean removed = this.level.removeBlock(pos, false);
        if (removed) block.destroy(this.level, pos, removedState);
        if (gameModeForPlayer != GameType.CREATIVE) {
            ItemStack tool = this.player.getMainHandItem(), toolCopy = tool.copy();
            boolean canHarvest = this.player.hasCorrectToolForDrops(removedState);
            tool.mineBlock(this.level, removedState, pos, this.player);
            if (removed && canHarvest) block.playerDestroy(this.level, this.player, pos, removedState, blockEntity, toolCopy);
        }
        if (removed) PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(this.level, this.player, pos, state, blockEntity);
        return true;
    }

    /**
     * Spectators and item cooldowns are not checked here, while Minecraft returns PASS for both.
     */
    public InteractionResult useItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
        InteractionResult event = UseItemCallback.EVENT.invoker().interact(player, level, hand);
        if (event != InteractionResult.PASS) return event;
        PlayerInteractEvent.RightClickItem neo = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, hand));
        if (neo.isCanceled()) return neo.getCancellationResult();
        InteractionResult result = stack.use(level, player, hand);
        if (result instanceof InteractionResult.Success success && success.heldItemTransformedTo() != null) player.setItemInHand(hand, success.heldItemTransformedTo());
        return result;
    }

    public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hitResult) {
        BlockState state = level.getBlockState(hitResult.getBlockPos());
        InteractionResult event = UseBlockCallback.EVENT.invoker().interact(player, level, hand, hitResult);
        if (event != InteractionResult.PASS) return event;
        PlayerInteractEvent.RightClickBlock neo = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand, hitResult));
        if (neo.isCanceled()) return neo.getCancellationResult();
        if (!(player.isSecondaryUseActive() && (!player.getMainHandItem().isEmpty() || !player.getOffhandItem().isEmpty()))) {
            InteractionResult result = state.useItemOn(stack, level, player, hand, hitResult);
            if (result.consumesAction()) return result;
            if (result instanceof InteractionResult.TryEmptyHandInteraction && hand == InteractionHand.MAIN_HAND && (result = state.useWithoutItem(level, player, hitResult)).consumesAction()) return result;
        }
        if (stack.isEmpty()) return InteractionResult.PASS;
        int count = stack.getCount();
        InteractionResult result = stack.useOn(new UseOnContext(player, hand, hitResult));
        if (gameModeForPlayer == GameType.CREATIVE) stack.setCount(count);
        return result;
    }
}
