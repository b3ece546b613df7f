/*
 * Hooks every entity's lifecycle. After each base tick, Logistics.tick runs, and on server-side
 * removal, Logistics.removed runs. The inventory is stored under "jalrevan_cargo" as 28 optional
 * stacks and restored on load. Display entities that Visuals manages are kept out of both
 * standalone and passenger saves.
 */
package dev.jalrevan.mixin;

import dev.jalrevan.BoatCargo;
import dev.jalrevan.Cargo;
import dev.jalrevan.Logistics;
import dev.jalrevan.Visuals;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * The Entity half of entity cargo: gives every entity a lazily created
 * 28-slot inventory that is saved, loaded, and dropped when the entity is
 * destroyed.
 */
@Mixin(Entity.class)
public abstract class EntityMixin implements Cargo {
    /**
     * Null until cq$cargo is first called; the save and removal code check for null so they do not
     * create it.
     */
    @Unique private SimpleContainer cq$items;
    /** Guards against dropping the contents more than once. */
    @Unique private boolean cq$contentsDropped;

    @Override
    public SimpleContainer cq$cargo() {
        // Always 28 slots; boats read slot 27 as their sail.
        if (cq$items == null) cq$items = new SimpleContainer(28);
        return cq$items;
    }

    @Inject(method = "baseTick", at = @At("TAIL"))
    private void cq$tick(CallbackInfo ci) {
        // Runs for every entity each base tick, on client and server alike.
        Logistics.tick((Entity) (Object) this);
    }

    @Inject(method = "saveWithoutId", at = @At("TAIL"))
    private void cq$save(ValueOutput out, CallbackInfo ci) {
        // Entities whose inventory was never created write nothing.
        if (cq$items != null) {
            // The optional codec accepts empty stacks, so all 28 positions are written and slot
            // order is kept.
            List<ItemStack> list = new ArrayList<>();
            for (int i = 0; i < 28; i++) list.add(cq$items.getItem(i));
            out.store("jalrevan_cargo", ItemStack.OPTIONAL_CODEC.listOf(), list);
        }
    }

    @Inject(method = "load", at = @At("TAIL"))
    private void cq$load(ValueInput in, CallbackInfo ci) {
        // Clearing the drop guard lets a reloaded entity drop its contents again.
        cq$contentsDropped = false;
        // Cleared first so that a save without the key leaves an empty inventory, not stale items.
        if (cq$items != null) cq$items.clearContent();
        in.read("jalrevan_cargo", ItemStack.OPTIONAL_CODEC.listOf()).ifPresent(list -> {
            // Extra entries are ignored and short lists fill only the leading slots; for example,
            // 30 entries load into slots 0 to 27.
            for (int i = 0; i < Math.min(28, list.size()); i++) {
                cq$cargo().setItem(i, list.get(i));
            }
        });
    }

    /**
     * Managed display entities are never saved.
     */
    @Inject(method = {"shouldBeSaved", "saveAsPassenger"},
            at = @At("HEAD"), cancellable = true)
    private void cq$ephemeral(CallbackInfoReturnable<Boolean> cir) {
        // Cancelling both methods with false keeps managed displays out of standalone saves and
        // out of their vehicle's passenger data.
        if (Visuals.isManagedDisplay((Entity) (Object) this)) cir.setReturnValue(false);
    }

    @Inject(method = "remove", at = @At("HEAD"))
    private void cq$remove(Entity.RemovalReason reason, CallbackInfo ci) {
        Entity self = (Entity) (Object) this;
        // Clients return here, so drops and logistics removal happen only on the server.
        if (!(self.level() instanceof ServerLevel server)) return;
        // Called for every removal reason, including unloading, before the destroy check.
        Logistics.removed(self);

        // On destruction, empty the inventory and, if entity drops are enabled,
        // spill its contents and a boat's attachment.
        if (reason.shouldDestroy() && !cq$contentsDropped) {
            // The guard is set before anything spawns, so a repeated remove call cannot duplicate
            // the drops.
            cq$contentsDropped = true;
            boolean drop = server.getGameRules().get(GameRules.ENTITY_DROPS);
            if (cq$items != null) {
                for (int i = 0; i < 28; i++) {
                    // The slot is emptied whether or not drops are enabled; with the game rule
                    // off, the contents are simply discarded.
                    ItemStack stack = cq$items.removeItemNoUpdate(i);
                    if (drop && !stack.isEmpty()) self.spawnAtLocation(server, stack);
                }
            }
            // The boat attachment is dropped here, beside its inventory, only when the game rule
            // allows drops.
            if (drop && self instanceof AbstractBoat boat) {
                ItemStack attachment = BoatCargo.attachment(boat);
                if (!attachment.isEmpty()) self.spawnAtLocation(server, attachment);
            }
        }
    }
}
