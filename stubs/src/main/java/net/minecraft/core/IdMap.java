// Stand-in for Minecraft's net.minecraft.core.IdMap: only what the mod uses.
package net.minecraft.core;

public interface IdMap<T> extends Iterable<T> {
    int getId(T value);
    T byId(int id);
    int size();
}
