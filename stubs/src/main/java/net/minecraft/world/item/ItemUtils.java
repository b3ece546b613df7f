// Stand-in for Minecraft's net.minecraft.world.item.ItemUtils: only what the mod uses.
package net.minecraft.world.item;

import java.util.stream.Stream;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;

public class ItemUtils {
    public static ItemStack createFilledResult(ItemStack held, Player player, ItemStack result, boolean limitCreativeStackSize) {
        boolean creative = player.hasInfiniteMaterials();
        if (limitCreativeStackSize && creative) {
            if (!player.getInventory().contains(result)) player.getInventory().add(result);
            return held;
        }
        held.consume(1, player);
        if (held.isEmpty()) return result;
        if (!player.getInventory().add(result)) player.drop(result, false);
        return held;
    }

    public static ItemStack createFilledResult(ItemStack held, Player player, ItemStack result) { return createFilledResult(held, player, result, true); }

    public static void onContainerDestroyed(ItemEntity container, Iterable<ItemStack> contents) {
        for (ItemStack stack : contents) {
            var level = container.level();
            if (!level.isClientSide()) level.addFreshEntity(new ItemEntity(level, container.getX(), container.getY(), container.getZ(), stack));
        }
    }

    public static void onContainerDestroyed(ItemEntity container, Stream<ItemStack> contents) { onContainerDestroyed(container, contents::iterator); }
}
