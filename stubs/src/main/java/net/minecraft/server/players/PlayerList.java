// Stand-in for Minecraft's net.minecraft.server.players.PlayerList: only what the mod uses.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) { this.server = server; }

    public List<ServerPlayer> getPlayers() { return players; }
    public ServerPlayer getPlayer(UUID uuid) { for (ServerPlayer p : players) if (p.getUUID().equals(uuid)) return p; return null; }

    /**
     * No login packets, saved player data or join message, unlike Minecraft's placeNewPlayer.
     */
    public void placeNewPlayer(ServerPlayer player) {
        player.connection = new ServerGamePacketListenerImpl(server, player);
        players.add(player);
        player.level().addFreshEntity(player);
    }

    public void remove(ServerPlayer player) { NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player)); if (players.remove(player)) player.remove(Entity.RemovalReason.UNLOADED_WITH_PLAYER); }
    public void removeAll() { for (ServerPlayer p : List.copyOf(players)) p.connection.onDisconnect(); }
}
