/*
 * Lets a sneaking player empty a bindle into a chest or hopper minecart. handles accepts only
 * those carts, with a bindle in the used hand or in the off hand while the main hand is empty. use
 * repeats that test, returns CONSUME on the client, and on the server checks player, cart, chunks,
 * permissions, reach and line of sight. Only then does it fill any pending loot table and call
 * BindleTransfers.deposit.
 */
package dev.jalrevan;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.minecart.AbstractMinecartContainer;
import net.minecraft.world.entity.vehicle.minecart.MinecartChest;
import net.minecraft.world.entity.vehicle.minecart.MinecartHopper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.phys.Vec3;

/** Minecart variant of a bindle transferring into a vanilla chest or hopper cart. */
public final class BindleMinecartTransfers {
    private BindleMinecartTransfers() {
    }

    public static boolean handles(Player player, AbstractMinecartContainer cart, ItemStack held) {
        return (cart instanceof MinecartChest || cart instanceof MinecartHopper)
                && player.isShiftKeyDown()
                && (held.getItem() instanceof BindleItem
                || held.isEmpty() && player.getMainHandItem().isEmpty()
                && player.getOffhandItem().getItem() instanceof BindleItem);
    }

    public static InteractionResult use(Player player, AbstractMinecartContainer cart, InteractionHand hand) {
        ItemStack held = player.getItemInHand(hand);
        if (!handles(player, cart, held)) {
            return InteractionResult.PASS;
        }
        // The client only claims the interaction; the transfer runs on the server.
        if (cart.level().isClientSide()) {
            return InteractionResult.CONSUME;
        }
        if (!(cart.level() instanceof ServerLevel level)) {
            return InteractionResult.FAIL;
        }
        // An empty main hand means the bindle came from the off hand, as handles allowed.
        ItemStack bindle = held.isEmpty() && hand == InteractionHand.MAIN_HAND
                ? player.getOffhandItem()
                : held;
        BlockPos pos = cart.blockPosition();
        // The cart's own stillValid is part of this check, since the cart itself is the target
        // container.
        if (!(bindle.getItem() instanceof BindleItem)
                || bindle.getCount() != 1
                || player.isSpectator()
                || !player.isAlive()
                || !cart.isAlive()
                || player.level() != level
                || !level.isInWorldBounds(pos)
                || !level.hasChunkAt(pos)
                || !level.getWorldBorder().isWithinBounds(pos)
                || !player.isWithinEntityInteractionRange(cart, 0.0D)
                || !level.mayInteract(player, pos)
                || !player.mayInteract(level, pos)
                || !cart.stillValid(player)) {
            return InteractionResult.FAIL;
        }
        Vec3 eye = player.getEyePosition();
        Vec3 target = cart.getEyePosition();
        // The box between both eye positions must be loaded before the line-of-sight trace runs
        // through it.
        if (!level.hasChunksAt(
                BlockPos.containing(Math.min(eye.x, target.x), Math.min(eye.y, target.y), Math.min(eye.z, target.z)),
                BlockPos.containing(Math.max(eye.x, target.x), Math.max(eye.y, target.y), Math.max(eye.z, target.z)))
                || !player.hasLineOfSight(cart)) {
            return InteractionResult.FAIL;
        }
        ItemContainerContents contents = bindle.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY);
        // An empty bindle uses up the click without moving anything.
        if (!contents.nonEmptyItems().iterator().hasNext()) {
            return InteractionResult.CONSUME;
        }
        // Any pending loot table is filled in first, so the deposit works on the cart's actual
        // contents.
        cart.unpackChestVehicleLootTable(player);
        // The last argument is true only for chest carts and false for hopper carts.
        return BindleTransfers.deposit(player, level, pos, bindle, cart, cart instanceof MinecartChest);
    }
}
