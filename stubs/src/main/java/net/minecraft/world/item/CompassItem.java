// Stand-in for Minecraft's net.minecraft.world.item.CompassItem: only what the mod uses (lodestone binding).
package net.minecraft.world.item;

import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.LodestoneTracker;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class CompassItem extends Item {
    public CompassItem(Properties properties) { super(properties); }

    @Override public boolean isFoil(ItemStack stack) { return stack.has(DataComponents.LODESTONE_TRACKER) || super.isFoil(stack); }

    @Override public void inventoryTick(ItemStack stack, ServerLevel level, Entity owner, EquipmentSlot slot) {
        LodestoneTracker tracker = stack.get(DataComponents.LODESTONE_TRACKER);
        if (tracker != null) {
            LodestoneTracker ticked = tracker.tick(level);
            if (ticked != tracker) stack.set(DataComponents.LODESTONE_TRACKER, ticked);
        }
    }

    @Override public InteractionResult useOn(UseOnContext context) {
        BlockPos pos = context.getClickedPos();
        Level level = context.getLevel();
        if (!level.getBlockState(pos).is(Blocks.LODESTONE)) return super.useOn(context);
        level.playSound(null, pos, SoundEvents.LODESTONE_COMPASS_LOCK, SoundSource.PLAYERS, 1.0F, 1.0F);
        Player player = context.getPlayer();
        ItemStack held = context.getItemInHand();
        LodestoneTracker tracker = new LodestoneTracker(Optional.of(GlobalPos.of(level.dimension(), pos)), true);
        if (player != null && !player.hasInfiniteMaterials() && held.getCount() == 1) {
            held.set(DataComponents.LODESTONE_TRACKER, tracker);
        } else {
            ItemStack bound = held.transmuteCopy(Items.COMPASS, 1);
            held.consume(1, player);
            bound.set(DataComponents.LODESTONE_TRACKER, tracker);
            if (player != null && !player.getInventory().add(bound)) player.drop(bound, false);
        }
        return InteractionResult.SUCCESS;
    }
}
