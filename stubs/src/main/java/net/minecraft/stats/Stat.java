// Stand-in for Minecraft's net.minecraft.stats.Stat: only what the mod uses.
package net.minecraft.stats;

public class Stat<T> {
    private final StatType<T> type;
    private final T value;
    protected Stat(StatType<T> type, T value) { this.type = type; this.value = value; }
    public StatType<T> getType() { return type; }
    public T getValue() { return value; }
    @Override public String toString() { return "Stat{type=" + type.getRegistry().key().identifier() + ", value=" + type.getRegistry().getKey(value) + "}"; }
}
