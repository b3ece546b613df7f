// Stand-in for Minecraft's net.minecraft.nbt.StringTag: only what the mod uses.
package net.minecraft.nbt;

import java.util.Optional;

public record StringTag(String value) implements Tag {
    public static StringTag valueOf(String value) { return new StringTag(value); }
    public byte getId() { return TAG_STRING; }
    public StringTag copy() { return this; }
    @Override public Optional<String> asString() { return Optional.of(value); }
    /**
     * Always uses double quotes; Minecraft may switch to single quotes when that avoids escaping.
     */
    @Override public String toString() { return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\""; }
}
