// Stand-in for Minecraft's net.minecraft.world.item.BucketItem: only what the mod uses.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BucketPickup;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class BucketItem extends Item {
    private final Fluid content;

    public BucketItem(Fluid content, Properties properties) { super(properties); this.content = content; }

    public Fluid getContent() { return content; }

    @Override public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack held = player.getItemInHand(hand);
        BlockHitResult hit = getPlayerPOVHitResult(level, player, content == Fluids.EMPTY ? ClipContext.Fluid.SOURCE_ONLY : ClipContext.Fluid.NONE);
        if (hit.getType() != HitResult.Type.BLOCK) return InteractionResult.PASS;
        BlockPos clicked = hit.getBlockPos();
        BlockState state = level.getBlockState(clicked);
        if (content == Fluids.EMPTY) {
            ItemStack filled = state.getBlock() instanceof BucketPickup pickup ? pickup.pickupBlock(player, level, clicked, state) : ItemStack.EMPTY;
            if (filled.isEmpty()) return InteractionResult.FAIL;
            ((BucketPickup) state.getBlock()).getPickupSound().ifPresent(sound -> level.playSound(player, clicked, sound, SoundSource.BLOCKS, 1.0F, 1.0F));
            level.gameEvent(player, GameEvent.FLUID_PICKUP, clicked);
            return InteractionResult.SUCCESS.heldItemTransformedTo(ItemUtils.createFilledResult(held, player, filled));
        }
        // The game instead targets the clicked block only when putting water into a liquid-holding
        // block, else the adjacent one.
        BlockPos target = state.canBeReplaced() && !state.isAir() ? clicked : clicked.relative(hit.getDirection());
        // Checked only when emptying; the game checks this and the player's mayUseItemAt before
        // either branch and calls checkExtraContent on success.
        if (!level.mayInteract(player, clicked)) return InteractionResult.FAIL;
        if (!emptyContents(player, level, target, hit)) return InteractionResult.FAIL;
        return InteractionResult.SUCCESS.heldItemTransformedTo(ItemUtils.createFilledResult(held, player, getEmptySuccessItem(held, player)));
    }

    public static ItemStack getEmptySuccessItem(ItemStack stack, Player player) {
        return !player.hasInfiniteMaterials() ? new ItemStack(Items.BUCKET) : stack;
    }

    public void checkExtraContent(LivingEntity user, Level level, ItemStack stack, BlockPos pos) {}

    /**
     * Unlike the game, there is no evaporation of water in ultra-warm dimensions and no filling of
     * liquid-holding blocks.
     */
    public boolean emptyContents(LivingEntity user, Level level, BlockPos pos, BlockHitResult hit) {
        BlockState state = level.getBlockState(pos);
        if (!state.isAir() && !state.canBeReplaced()) return false;
        if (!level.isClientSide() && !state.isAir() && !state.liquid()) level.destroyBlock(pos, true);
        if (!level.setBlock(pos, content.defaultFluidState().createLegacyBlock(), Block.UPDATE_ALL_IMMEDIATE) && !state.getFluidState().isSource()) return false;
        playEmptySound(user, level, pos);
        return true;
    }

    protected void playEmptySound(LivingEntity user, LevelAccessor level, BlockPos pos) {
        level.playSound(user, pos, SoundEvents.BUCKET_EMPTY, SoundSource.BLOCKS, 1.0F, 1.0F);
        level.gameEvent(user, GameEvent.FLUID_PLACE, pos);
    }
}
