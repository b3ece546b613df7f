// Stand-in for Minecraft's net.minecraft.network.chat.ComponentContents: only what the mod uses.
package net.minecraft.network.chat;

public interface ComponentContents {
    String text();
}
