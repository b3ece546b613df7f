// Stand-in for Minecraft's net.minecraft.network.protocol.game.ServerGamePacketListener: only what the mod uses.
package net.minecraft.network.protocol.game;

public interface ServerGamePacketListener {
}
