// Stand-in for Minecraft's net.minecraft.network.chat.contents.PlainTextContents: only what the mod uses.
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.ComponentContents;

public record PlainTextContents(String text) implements ComponentContents {}
