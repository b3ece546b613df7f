// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayer: only what the mod uses.
package net.minecraft.server.level;

import java.util.OptionalInt;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    public final ServerPlayerGameMode gameMode;
    public ServerGamePacketListenerImpl connection;
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile, ClientInformation clientInformation) {
        super(level, profile);
        this.server = server;
        this.gameMode = new ServerPlayerGameMode(this);
        setUUID(profile.id());
    }

    @Override public ServerLevel level() { return (ServerLevel) super.level(); }
    public MinecraftServer getServer() { return server; }
    /**
     * Empty here, while Minecraft records the time of the player's last action for idle checks.
     */
    public void resetLastActionTime() {}
    @Override public void tick() { super.tick(); for (int i = 0; i < getInventory().getContainerSize(); i++) synchronizeSpecialItemUpdates(getInventory().getItem(i)); }

    private void synchronizeSpecialItemUpdates(net.minecraft.world.item.ItemStack stack) {
        var id = stack.get(net.minecraft.core.component.DataComponents.MAP_ID);
        var data = net.minecraft.world.item.MapItem.getSavedData(id, level());
        if (data != null && connection != null) { var packet = data.getUpdatePacket(id, this); if (packet != null) connection.send(packet); }
    }
    @Override public boolean isSpectator() { return gameMode.getGameModeForPlayer() == GameType.SPECTATOR; }
    @Override public boolean isCreative() { return gameMode.getGameModeForPlayer() == GameType.CREATIVE; }

    /**
     * No open-screen packet is sent and the menu is not initialised, unlike Minecraft's openMenu.
     */
    @Override
    public OptionalInt openMenu(MenuProvider provider) {
        if (containerMenu != inventoryMenu) closeContainer();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider == null ? null : provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) return OptionalInt.empty();
        containerMenu = menu;
        return OptionalInt.of(containerCounter);
    }
}
