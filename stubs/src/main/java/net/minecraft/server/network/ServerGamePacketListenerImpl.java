// Stand-in for Minecraft's net.minecraft.server.network.ServerGamePacketListenerImpl: only what the mod uses.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ServerGamePacketListener;
import net.minecraft.network.protocol.game.ServerboundPlayerCommandPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HasCustomInventoryScreen;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class ServerGamePacketListenerImpl implements ServerGamePacketListener {
    private final MinecraftServer server;
    public ServerPlayer player;
    public final List<Packet<?>> sentPackets = new ArrayList<>();

    public ServerGamePacketListenerImpl(MinecraftServer server, ServerPlayer player) { this.server = server; this.player = player; }

    /**
     * Only appends to sentPackets, while Minecraft writes the packet to the player's network
     * connection.
     */
    public void send(Packet<?> packet) { sentPackets.add(packet); }

    public void handlePlayerCommand(ServerboundPlayerCommandPacket packet) {
        this.player.resetLastActionTime();
        if (packet.getAction() == ServerboundPlayerCommandPacket.Action.OPEN_INVENTORY && player.getVehicle() instanceof HasCustomInventoryScreen screen) screen.openCustomInventoryScreen(player);
    }

    public InteractionResult handleInteract(Entity target, InteractionHand hand, Vec3 location) {
        InteractionResult result = UseEntityCallback.EVENT.invoker().interact(player, player.level(), hand, target, new EntityHitResult(target, location.add(target.position())));
        if (result != InteractionResult.PASS) return result;
        PlayerInteractEvent.EntityInteractSpecific neo = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteractSpecific(player, hand, target, location));
        return neo.isCanceled() ? neo.getCancellationResult() : player.interactOn(target, hand);
    }

    public void onDisconnect() {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(this, server);
        server.getPlayerList().remove(player);
    }
}
