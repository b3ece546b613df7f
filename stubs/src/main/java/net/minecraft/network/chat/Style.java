// Stand-in for Minecraft's net.minecraft.network.chat.Style: only what the mod uses.
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Objects;
import java.util.Set;
import net.minecraft.ChatFormatting;

/**
 * Models only a color and a set of formats; Minecraft's Style also carries click and hover events,
 * insertion text and a font.
 */
public final class Style {
    public static final Style EMPTY = new Style(null, EnumSet.noneOf(ChatFormatting.class));
    private final Integer color;
    private final Set<ChatFormatting> formats;

    private Style(Integer color, Set<ChatFormatting> formats) { this.color = color; this.formats = formats; }

    public boolean isEmpty() { return this == EMPTY || (color == null && formats.isEmpty()); }
    public Style withColor(int rgb) { return new Style(rgb, formats); }
    public Style withColor(ChatFormatting f) { return f == null ? new Style(null, formats) : applyFormat(f); }
    private EnumSet<ChatFormatting> copy() { return formats.isEmpty() ? EnumSet.noneOf(ChatFormatting.class) : EnumSet.copyOf(formats); }
    public Style applyFormat(ChatFormatting f) {
        if (f == ChatFormatting.RESET) return EMPTY;
        if (f.isColor()) return new Style(f.getColor(), formats);
        EnumSet<ChatFormatting> s = copy(); s.add(f); return new Style(color, s);
    }
    public Style applyFormats(ChatFormatting... fs) { Style s = this; for (ChatFormatting f : fs) s = s.applyFormat(f); return s; }
    public Style applyTo(Style parent) { EnumSet<ChatFormatting> s = parent.copy(); s.addAll(formats); return new Style(color != null ? color : parent.color, s); }
    @Override public boolean equals(Object o) { return o instanceof Style s && Objects.equals(s.color, color) && s.formats.equals(formats); }
    @Override public int hashCode() { return Objects.hash(color, formats); }
    @Override public String toString() { return "Style{color=" + color + ", formats=" + formats + "}"; }
}
