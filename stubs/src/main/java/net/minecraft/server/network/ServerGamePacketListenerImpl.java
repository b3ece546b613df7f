// Stand-in for Minecraft's net.minecraft.server.network.ServerGamePacketListenerImpl: only what the mod uses.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ServerGamePacketListener;
import net.minecraft.network.protocol.game.ServerboundPlayerCommandPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.HasCustomInventoryScreen;

public class ServerGamePacketListenerImpl implements ServerGamePacketListener {
    private final MinecraftServer server;
    public ServerPlayer player;
    public final List<Packet<?>> sentPackets = new ArrayList<>();

    public ServerGamePacketListenerImpl(MinecraftServer server, ServerPlayer player) { this.server = server; this.player = player; }

    public void send(Packet<?> packet) { sentPackets.add(packet); }

    public void handlePlayerCommand(ServerboundPlayerCommandPacket packet) {
        this.player.resetLastActionTime();
        if (packet.getAction() == ServerboundPlayerCommandPacket.Action.OPEN_INVENTORY && player.getVehicle() instanceof HasCustomInventoryScreen screen) screen.openCustomInventoryScreen(player);
    }

    public void onDisconnect() {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(this, server);
        server.getPlayerList().remove(player);
    }
}
