// Stand-in for Minecraft's net.minecraft.nbt.ByteTag: only what the mod uses.
package net.minecraft.nbt;

public record ByteTag(byte value) implements NumericTag {
    public static final ByteTag ZERO = new ByteTag((byte) 0), ONE = new ByteTag((byte) 1);
    public static ByteTag valueOf(boolean value) { return value ? ONE : ZERO; }
    /**
     * Builds a new tag on every call; Minecraft hands back a cached instance for each byte value.
     */
    public static ByteTag valueOf(byte value) { return new ByteTag(value); }
    public byte getId() { return TAG_BYTE; }
    public ByteTag copy() { return this; }
    public Number box() { return value; }
    @Override public String toString() { return value + "b"; }
}
