/*
 * Lets a sneaking player holding shears take a sail banner or an empty cargo container back off an
 * upgraded boat. recover acts only when isGesture matches and preservesNativeLeashes does not
 * claim the use for vanilla leash handling. On the client it then just reports success, while the
 * server changes the boat. The server removes the sail first when one is present, otherwise the
 * cargo, and it opens an occupied cargo instead of removing it. After the tags change it resyncs
 * the boat's flags, closes cargo menus once no cargo remains, gives the item back, wears the
 * shears and plays feedback.
 */
package dev.jalrevan;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Leashable;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.BannerItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.gameevent.GameEvent;

public final class BoatRecovery {
    private BoatRecovery() {
    }

    /**
     * Whether native leash handling must run first. Includes transferring leashed animals to the boat. Shears only
     * defer to native handling when the boat has leash state or leashed followers.
     */
    public static boolean preservesNativeLeashes(Player player, AbstractBoat boat, ItemStack held) {
        // Spectators never claim native handling here, but isGesture rejects them on its own, so
        // recover still passes for them.
        if (player.isSpectator()) return false;
        if (transfersFollowers(player, boat)) return true;
        // A player who already holds the boat's leash keeps the vanilla unleash interaction.
        if (boat.isAlive() && boat.getLeashHolder() == player) return true;
        // The client skips canHaveALeashAttachedTo, so on that side any lead used on a boat not
        // held by a player defers to vanilla.
        if (boat.isAlive()
                && held.is(Items.LEAD)
                && !(boat.getLeashHolder() instanceof Player)
                && (
                boat.level().isClientSide() || boat.canHaveALeashAttachedTo(player)
        )) return true; // preserves vanilla lead behavior
        // Shears defer when the boat has leash data of its own or has leashables tied to it, so
        // vanilla shear handling of those leashes runs instead.
        return held.is(Items.SHEARS) && (
                boat.mayBeLeashed() || !Leashable.leashableLeashedTo(boat).isEmpty()
        );
    }

    /**
     * Whether a sneaking player holds leashed animals nearby that can be attached to the boat instead.
     */
    public static boolean transfersFollowers(Player player, AbstractBoat boat) {
        // Searches around the boat for leashables held by this player that could be re-tied to the
        // boat; a single match is enough.
        return player.isSecondaryUseActive() && boat.isAlive() && boat.canBeLeashed() && !Leashable
                .leashableInArea(boat, leashable -> leashable.getLeashHolder() == player
                        && leashable.canHaveALeashAttachedTo(boat))
                .isEmpty();
    }

    public static boolean isGesture(Player player, AbstractBoat boat, ItemStack held) {
        BoatFlags state = (BoatFlags) boat;
        // Entity tags are only checked on the server; the client reads the BoatFlags view instead,
        // which the boat must implement or the cast fails.
        boolean upgraded = boat.level().isClientSide()
                ? state.cq$hasSail() || state.cq$hasCargo()
                : boat.entityTags().contains("cq_sail") || boat.entityTags().contains(
                "cq_cargo");
        return upgraded
                && held.is(Items.SHEARS)
                && player.isSecondaryUseActive()
                && !player.isSpectator()
                && player.mayBuild()
                && player.isAlive()
                && boat.isAlive()
                && player.level() == boat.level()
                && player.distanceToSqr(boat) < 64.0;
    }

    public static InteractionResult recover(Player player, AbstractBoat boat, InteractionHand hand) {
        ItemStack held = player.getItemInHand(hand);
        // Both sides run the same checks, so client and server pass on the same uses.
        if (!isGesture(player, boat, held) || preservesNativeLeashes(player, boat, held))
            return InteractionResult.PASS;
        if (boat.level().isClientSide()) return InteractionResult.SUCCESS;
        if (!(boat.level() instanceof ServerLevel level)) return InteractionResult.PASS;

        SimpleContainer cargo = ((Cargo) boat).cq$cargo();
        BoatFlags state = (BoatFlags) boat;
        ItemStack recovered;
        // The sail comes first: a boat with both upgrades loses its sail on the first use and its
        // cargo on the next.
        if (boat.entityTags().contains("cq_sail")) {
            // Without a banner in slot 27 the use fails and the sail tag stays in place.
            if (!(cargo.getItem(27).getItem() instanceof BannerItem)) return InteractionResult.FAIL;
            recovered = cargo.removeItemNoUpdate(27);
            boat.removeTag("cq_sail");
        } else {
            if (!new Logistics.CargoView(cargo).isEmpty()) {
                // Non-empty cargo cannot be removed; open it instead.
                player.sendOverlayMessage(Component.translatableWithFallback(
                        "message.jalrevan.cargo.empty_before_removing",
                        "Empty the cargo before removing it."
                ));
                return BoatCargo.open(player, boat);
            }
            // The returned item is read here, before the cargo item is cleared below.
            recovered = BoatCargo.attachment(boat);
            boat.removeTag("cq_cargo");
            boat.removeTag("cq_barrel");
            state.cq$setCargoItem(ItemStack.EMPTY);
        }
        // Runs after every tag and item change above so that the flags match them.
        state.cq$syncAttachments();
        // After a sail removal the cargo still exists, so open cargo menus are left alone.
        if (!boat.entityTags().contains("cq_cargo")) {
            // Close every menu still viewing this boat's cargo; the recovering player is included explicitly.
            for (ServerPlayer online : level.players()) closeCargoMenu(online, boat);
            if (player instanceof ServerPlayer viewer) closeCargoMenu(viewer, boat);
        }
        Interactions.give(player, recovered);
        Interactions.damage(player, held, hand);
        InteractionFeedback.play(
                level, player, boat.blockPosition(), CQSounds.BOAT_UPGRADE_REMOVE, GameEvent.SHEAR
        );
        return InteractionResult.SUCCESS;
    }

    /**
     * Closes only a chest menu backed by a CargoView whose owner is this exact boat instance.
     */
    private static void closeCargoMenu(ServerPlayer viewer, AbstractBoat boat) {
        if (viewer.containerMenu instanceof ChestMenu menu
                && menu.getContainer() instanceof Logistics.CargoView view
                && view.owner == boat) viewer.closeContainer();
    }

    public static void hint(Player player) {
        player.sendOverlayMessage(Component.translatableWithFallback(
                "message.jalrevan.boat.recovery_hint",
                "Sneak-use shears to recover boat upgrades."
        ));
    }
}
