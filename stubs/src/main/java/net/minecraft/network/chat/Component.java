// Stand-in for Minecraft's net.minecraft.network.chat.Component: only what the mod uses.
package net.minecraft.network.chat;

import java.util.List;
import net.minecraft.network.chat.contents.PlainTextContents;
import net.minecraft.network.chat.contents.TranslatableContents;

public interface Component {
    Style getStyle();
    ComponentContents getContents();
    List<Component> getSiblings();
    default String getString() { StringBuilder sb = new StringBuilder(getContents().text()); getSiblings().forEach(s -> sb.append(s.getString())); return sb.toString(); }

    static MutableComponent empty() { return literal(""); }
    static MutableComponent literal(String text) { return new MutableComponent(new PlainTextContents(text), Style.EMPTY); }
    static MutableComponent translatable(String key) { return new MutableComponent(new TranslatableContents(key, null, new Object[0]), Style.EMPTY); }
    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(new TranslatableContents(key, null, args), Style.EMPTY); }
    static MutableComponent translatableWithFallback(String key, String fallback) { return new MutableComponent(new TranslatableContents(key, fallback, new Object[0]), Style.EMPTY); }
    static MutableComponent translatableWithFallback(String key, String fallback, Object... args) { return new MutableComponent(new TranslatableContents(key, fallback, args), Style.EMPTY); }
}
