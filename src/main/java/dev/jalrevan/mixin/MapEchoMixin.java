/*
 * Hooks the map data's per-player update packet so MapEchoes can change or replace it before it is
 * sent, starting from the packet the game built.
 */
package dev.jalrevan.mixin;

import dev.jalrevan.MapEchoes;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.saveddata.maps.MapId;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Lets MapEchoes adjust the map update packet built for each player. */
@Mixin(MapItemSavedData.class)
public abstract class MapEchoMixin {
    @Inject(method = "getUpdatePacket", at = @At("RETURN"), cancellable = true)
    private void cq$echo(MapId mapId, Player targetPlayer, CallbackInfoReturnable<Packet<?>> cir) {
        // Runs after the game has built its packet. Whatever MapEchoes returns becomes the
        // method's result, so returning the original argument leaves the game's behaviour
        // unchanged.
        cir.setReturnValue(MapEchoes.apply((MapItemSavedData) (Object) this, mapId, targetPlayer, cir.getReturnValue()));
    }
}
