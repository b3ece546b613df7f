// Stand-in for Minecraft's net.minecraft.world.level.storage.DimensionDataStorage: only what the mod uses.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public class DimensionDataStorage {
    /**
     * Memory only: unlike the game, nothing is loaded from or saved to disk.
     */
    private final Map<Identifier, SavedData> cache = new HashMap<>();

    public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
        T data = get(type);
        if (data == null) set(type, data = type.constructor().get());
        return data;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T get(SavedDataType<T> type) { return (T) cache.get(type.id()); }
    public <T extends SavedData> void set(SavedDataType<T> type, T data) { cache.put(type.id(), data); }
}
