package dev.jalrevan.mixin;

import dev.jalrevan.BoatCargo;

import net.minecraft.network.protocol.game.ServerboundPlayerCommandPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerGamePacketListenerImpl.class)
public abstract class BoatInventoryCommandMixin {

    @Shadow public ServerPlayer player;

    /**
     * Runs right after the resetLastActionTime call. Cancelling there skips the rest of the handler for
     * this packet only.
     */
    @Inject(
            method = "handlePlayerCommand",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/server/level/ServerPlayer;resetLastActionTime()V", shift = At.Shift.AFTER),
            cancellable = true,
            require = 1)
    private void cq$openRiddenBoatCargo(ServerboundPlayerCommandPacket packet, CallbackInfo ci) {
        // Only action OPEN_INVENTORY is diverted, and only while riding a boat whose cargo BoatCargo
        // allows opening. Other cases continue normally.
        if (packet.getAction() == ServerboundPlayerCommandPacket.Action.OPEN_INVENTORY
                && player.getVehicle() instanceof AbstractBoat boat
                && BoatCargo.canOpen(player, boat)) {
            BoatCargo.open(player, boat);
            ci.cancel();
        }
    }
}
