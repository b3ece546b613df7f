// Stand-in for Minecraft's net.minecraft.world.item.PotionItem: only drinking, as the mod needs.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class PotionItem extends Item {
    public PotionItem(Properties properties) { super(properties); }

    @Override public InteractionResult use(Level level, Player player, InteractionHand hand) { player.startUsingItem(hand); return InteractionResult.CONSUME; }
    @Override public int getUseDuration(ItemStack stack, LivingEntity user) { return 32; }
    /**
     * Applies no potion effects, unlike Minecraft's, and shrinks even creative players' stacks.
     */
    @Override public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) { stack.shrink(1); return stack.isEmpty() ? new ItemStack(Items.GLASS_BOTTLE) : stack; }
}
