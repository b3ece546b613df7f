/*
 * Each value is stored as a long in one compound tag, under the key category, colon, packed
 * position. A lazily built map from category to positions lets callers list a category without
 * scanning every key. put and remove update the tag and the map together and mark the data dirty.
 * Loading replaces only the tag, so the map is built later from its keys.
 */
package dev.jalrevan;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

// Per-world long values keyed by category and packed block position.
public final class WorldState extends SavedData {
    public CompoundTag data = new CompoundTag();
    private Map<String, Set<Long>> positions;
    public static final SavedDataType<WorldState> TYPE = new SavedDataType<>(JalreVan.id("world"), WorldState::new, CompoundTag.CODEC.xmap(tag -> { WorldState state = new WorldState(); state.data = tag; return state; }, state -> state.data), null);
    public static WorldState get(ServerLevel level) { return level.getDataStorage().computeIfAbsent(TYPE); }
    public String key(String category, BlockPos pos) { return category + ":" + pos.asLong(); }
    /**
     * Writing the same value again, e.g. -1 over -1, returns early, so the data is not marked
     * dirty.
     */
    public void put(String category, BlockPos pos, long value) { String key=key(category,pos); if (data.contains(key) && data.getLongOr(key,Long.MIN_VALUE)==value) return; index(); data.putLong(key,value); positions.computeIfAbsent(category,unused->new HashSet<>()).add(pos.asLong()); setDirty(); }
    public long get(String category, BlockPos pos, long fallback) { return data.getLongOr(key(category,pos), fallback); }
    /**
     * Removing an absent key returns before touching the index or the dirty flag.
     */
    public void remove(String category, BlockPos pos) { String key=key(category,pos); if (!data.contains(key)) return; index(); data.remove(key); Set<Long> values=positions.get(category); if (values!=null) values.remove(pos.asLong()); setDirty(); }
    public Set<Long> positions(String category) { index(); return Collections.unmodifiableSet(positions.getOrDefault(category,Set.of())); }
    // Rebuilds the category-to-position index from the stored keys on first use.
    private void index() {
        if (positions != null) return;
        positions = new HashMap<>();
        // Keys with nothing before the colon, or a non-numeric part after it, are left out of the
        // index but stay in the tag.
        for (String key : data.keySet()) { int split=key.indexOf(':'); if(split<=0) continue; try{positions.computeIfAbsent(key.substring(0,split),unused->new HashSet<>()).add(Long.parseLong(key.substring(split+1)));}catch(NumberFormatException ignored){} }
    }
}
