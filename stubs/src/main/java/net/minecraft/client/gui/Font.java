// Stand-in for Minecraft's Font.
package net.minecraft.client.gui;
import net.minecraft.network.chat.Component;
public class Font {
    public final int lineHeight = 9;
    /**
     * Six per character here; Minecraft's Font measures each glyph's own width.
     */
    public int width(Component text) { return text.getString().length() * 6; }
}
