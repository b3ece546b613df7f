// Stand-in for Minecraft's net.minecraft.nbt.LongArrayTag: only what the mod uses.
package net.minecraft.nbt;

import java.util.Arrays;

public final class LongArrayTag implements Tag {
    private long[] data;
    public LongArrayTag(long[] data) { this.data = data; }
    public long[] getAsArray() { return data; }
    public int size() { return data.length; }
    public byte getId() { return TAG_LONG_ARRAY; }
    public LongArrayTag copy() { return new LongArrayTag(data.clone()); }
    @Override public boolean equals(Object o) { return o instanceof LongArrayTag t && Arrays.equals(t.data, data); }
    @Override public int hashCode() { return Arrays.hashCode(data); }
    /**
     * Prints "[1, 2]"; Minecraft prints SNBT such as "[L;1L,2L]".
     */
    @Override public String toString() { return Arrays.toString(data); }
}
