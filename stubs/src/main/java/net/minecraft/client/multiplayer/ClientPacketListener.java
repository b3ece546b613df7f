// Stand-in for Minecraft's ClientPacketListener.
package net.minecraft.client.multiplayer;
public class ClientPacketListener {}
