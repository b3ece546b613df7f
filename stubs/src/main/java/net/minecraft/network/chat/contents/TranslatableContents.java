// Stand-in for Minecraft's net.minecraft.network.chat.contents.TranslatableContents: only what the mod uses.
package net.minecraft.network.chat.contents;

import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;

public final class TranslatableContents implements ComponentContents {
    private final String key;
    private final String fallback;
    private final Object[] args;
    public TranslatableContents(String key, String fallback, Object[] args) { this.key = key; this.fallback = fallback; this.args = args; }
    public String getKey() { return key; }
    public String getFallback() { return fallback; }
    public Object[] getArgs() { return args; }
    public String text() {
        String[] strings = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : String.valueOf(a)).toArray(String[]::new);
        String base = Language.getInstance().getOrDefault(key, fallback);
        // Uses java.util.Formatter, where Minecraft resolves only %s, %n$s and %%.
        if (base != null) return String.format(Locale.ROOT, base, (Object[]) strings);
        // A missing key is followed by its arguments here; Minecraft shows the key alone.
        return strings.length == 0 ? key : key + " " + String.join(" ", strings);
    }
    @Override public boolean equals(Object o) { return o instanceof TranslatableContents t && t.key.equals(key) && Objects.equals(t.fallback, fallback) && Arrays.equals(t.args, args); }
    @Override public int hashCode() { return Objects.hash(key, fallback, Arrays.hashCode(args)); }
    @Override public String toString() { return "translation{key='" + key + "', args=" + Arrays.toString(args) + "}"; }
}
