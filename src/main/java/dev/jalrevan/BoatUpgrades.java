/*
 * Decides which items are boat upgrades, whether a boat has room for one, and fits it. A banner
 * becomes the sail, stored in cargo slot 27 and marked with the cq_sail tag. A container item
 * becomes the cargo, marked with the cq_cargo tag and with cq_barrel for barrels.
 */
package dev.jalrevan;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;
import net.minecraft.world.item.BannerItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** Fitting rules for boat sails and cargo. */
public final class BoatUpgrades {
    private BoatUpgrades() {
    }

    public static boolean isUpgrade(ItemStack stack) {
        return !stack.isEmpty()
                && (stack.getItem() instanceof BannerItem || BoatCargo.isContainerItem(stack));
    }

    public static boolean hasSpace(AbstractBoat boat, ItemStack stack) {
        if (!boat.isAlive() || !isUpgrade(stack)) return false;
        if (stack.getItem() instanceof BannerItem) {
            // A sail needs both no sail tag and an empty slot 27.
            return !boat.entityTags().contains("cq_sail")
                    && ((Cargo) boat).cq$cargo().getItem(27).isEmpty();
        }
        return !boat.entityTags().contains("cq_cargo");
    }

    public static boolean install(AbstractBoat boat, ItemStack stack) {
        // && binds tighter than ||, so the last clause only rejects container items that BoatCargo
        // refuses to attach.
        if (!(boat.level() instanceof ServerLevel) || !hasSpace(boat, stack)
                || BoatCargo.isContainerItem(stack) && !BoatCargo.canAttach(stack)) return false;
        BoatFlags state = (BoatFlags) boat;
        if (stack.getItem() instanceof BannerItem) {
            ((Cargo) boat).cq$cargo().setItem(27, stack.copyWithCount(1));
            boat.addTag("cq_sail");
        } else {
            state.cq$setCargoItem(stack);
            boat.addTag("cq_cargo");
            // The barrel tag is set or cleared on every cargo install so that it matches the
            // current item.
            if (stack.is(Items.BARREL)) boat.addTag("cq_barrel");
            else boat.removeTag("cq_barrel");
        }
        state.cq$syncAttachments();
        return true;
    }
}
