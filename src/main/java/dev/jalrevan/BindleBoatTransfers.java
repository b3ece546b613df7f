/*
 * Lets a sneaking player empty a bindle into a boat that either carries attached cargo or is a
 * chest boat. handles decides whether the click belongs here. use repeats that test and answers
 * CONSUME on the client. On the server it runs a chain of player, boat, chunk, permission, reach
 * and line-of-sight checks, then picks the target container and hands off to
 * BindleTransfers.deposit.
 */
package dev.jalrevan;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;
import net.minecraft.world.entity.vehicle.boat.AbstractChestBoat;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.phys.Vec3;

/** Boat variant of a bindle transferring into the attached cargo inventory, or a vanilla chest boat. */
public final class BindleBoatTransfers {
    private BindleBoatTransfers() {
    }

    public static boolean handles(Player player, AbstractBoat boat, ItemStack held) {
        if (!player.isShiftKeyDown()) {
            return false;
        }
        // A bindle counts if it is the stack in the used hand, or if that hand and the main hand
        // are empty and the off hand holds one.
        boolean bindle = held.getItem() instanceof BindleItem
                || held.isEmpty() && player.getMainHandItem().isEmpty()
                && player.getOffhandItem().getItem() instanceof BindleItem;
        return bindle && (attached(boat) || boat instanceof AbstractChestBoat);
    }

    public static InteractionResult use(Player player, AbstractBoat boat, InteractionHand hand) {
        ItemStack held = player.getItemInHand(hand);
        if (!handles(player, boat, held)) {
            return InteractionResult.PASS;
        }
        // The client only claims the click; the transfer itself runs on the server.
        if (boat.level().isClientSide()) {
            return InteractionResult.CONSUME;
        }
        if (!(boat.level() instanceof ServerLevel level)) {
            return InteractionResult.FAIL;
        }
        // When BoatRecovery.preservesNativeLeashes reports true, PASS hands the click back to the
        // default handling.
        if (BoatRecovery.preservesNativeLeashes(player, boat, held)) {
            return InteractionResult.PASS;
        }
        // An empty main hand means the bindle came from the off hand, matching the second case in
        // handles.
        ItemStack bindle = held.isEmpty() && hand == InteractionHand.MAIN_HAND
                ? player.getOffhandItem()
                : held;
        BlockPos pos = boat.blockPosition();
        // The stack must hold exactly one bindle; the other checks reject spectators, dead players
        // or boats, other levels, positions that are unloaded, out of bounds or past the border,
        // boats out of reach, and positions the player may not edit.
        if (!(bindle.getItem() instanceof BindleItem)
                || bindle.getCount() != 1
                || player.isSpectator()
                || !player.isAlive()
                || !boat.isAlive()
                || player.level() != level
                || !level.isInWorldBounds(pos)
                || !level.hasChunkAt(pos)
                || !level.getWorldBorder().isWithinBounds(pos)
                || !player.isWithinEntityInteractionRange(boat, 0.0D)
                || !level.mayInteract(player, pos)
                || !player.mayInteract(level, pos)) {
            return InteractionResult.FAIL;
        }
        Vec3 eye = player.getEyePosition();
        Vec3 target = boat.getEyePosition();
        // The box between the player's eyes and the boat's eye position must be loaded before the
        // line-of-sight trace runs through it.
        if (!level.hasChunksAt(
                BlockPos.containing(Math.min(eye.x, target.x), Math.min(eye.y, target.y), Math.min(eye.z, target.z)),
                BlockPos.containing(Math.max(eye.x, target.x), Math.max(eye.y, target.y), Math.max(eye.z, target.z)))
                || !player.hasLineOfSight(boat)) {
            return InteractionResult.FAIL;
        }
        ItemContainerContents contents = bindle.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY);
        // An empty bindle uses up the click without moving anything.
        if (!contents.nonEmptyItems().iterator().hasNext()) {
            return InteractionResult.CONSUME;
        }
        Container container;
        if (attached(boat)) {
            // Cargo must be unlocked for this player first; a refused unlock fails the
            // interaction.
            if (!BoatCargo.unlock(player, boat)) {
                return InteractionResult.FAIL;
            }
            // The cargo is wrapped in a view tied to the boat, and that view's stillValid decides
            // whether the player can still reach it.
            container = new Logistics.CargoView(((Cargo) boat).cq$cargo(), boat);
            if (!container.stillValid(player)) {
                return InteractionResult.FAIL;
            }
        } else if (boat instanceof AbstractChestBoat chestBoat) {
            if (!chestBoat.stillValid(player)) {
                return InteractionResult.FAIL;
            }
            // Any pending loot table is filled in first, so the deposit works on the boat's actual
            // contents.
            chestBoat.unpackLootTable(player);
            container = chestBoat;
        } else {
            return InteractionResult.FAIL;
        }
        return BindleTransfers.deposit(player, level, pos, bindle, container);
    }

    /**
     * The client reads the flag through BoatFlags, while the server checks the cq_cargo entity
     * tag.
     */
    private static boolean attached(AbstractBoat boat) {
        return boat.level().isClientSide()
                ? ((BoatFlags) boat).cq$hasCargo()
                : boat.entityTags().contains("cq_cargo");
    }
}
