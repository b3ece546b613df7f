/*
 * Makes the client's game mode report a server-controlled inventory while the local player rides a
 * boat whose cargo BoatCargo.canOpen allows, so the client handles the inventory key as it does
 * for ridden animals with inventories.
 */
package dev.jalrevan.mixin;

import dev.jalrevan.BoatCargo;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Treats the inventory as server-controlled while the player rides a boat whose cargo they can open.
 */
@Mixin(MultiPlayerGameMode.class)
public abstract class BoatInventoryKeyMixin {
    @Shadow @Final private Minecraft minecraft;

    @Inject(method = "isServerControlledInventory", at = @At("HEAD"), cancellable = true, require = 1)
    private void cq$attachedBoatInventory(CallbackInfoReturnable<Boolean> cir) {
        LocalPlayer player = this.minecraft.player;
        // Only ever forces true; with no player, no boat, or no permission to open, the vanilla
        // answer stands.
        if (player != null
                && player.getVehicle() instanceof AbstractBoat boat
                && BoatCargo.canOpen(player, boat)) cir.setReturnValue(true);
    }
}
