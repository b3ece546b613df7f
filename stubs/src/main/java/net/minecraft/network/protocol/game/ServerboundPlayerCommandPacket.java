// Stand-in for Minecraft's net.minecraft.network.protocol.game.ServerboundPlayerCommandPacket: only what the mod uses.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public class ServerboundPlayerCommandPacket implements Packet<ServerGamePacketListener> {
    private final Action action;

    /**
     * The entity is dropped; Minecraft keeps its id.
     */
    public ServerboundPlayerCommandPacket(Entity entity, Action action) { this.action = action; }

    public Action getAction() { return action; }

    public enum Action { OPEN_INVENTORY }
}
