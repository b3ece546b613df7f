/*
 * Maps keys to values held in a fixed number of numbered slots. It hands a slot number to a
 * factory when a value is created and passes evicted or cleared values to the release callback.
 * Access-ordered iteration and a per-entry last-used frame let getOrCreate evict the least
 * recently accessed entry not touched in the current or previous frame. The caller advances frames
 * with finishFrame.
 */
package dev.jalrevan.client;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.IntFunction;

/** Bounded client texture pool keyed by material states rather than individual carried blocks. */
final class ShulkerTextureSlots<K, V> {
    private static final class Entry<V> {
        final int slot;
        final V value;
        long lastUsedFrame;

        Entry(int slot, V value, long frame) {
            this.slot = slot;
            this.value = value;
            lastUsedFrame = frame;
        }
    }

    private final int capacity;
    private final Consumer<V> release;
    /**
     * Access order (true) makes iteration start at the least recently accessed entry.
     */
    private final LinkedHashMap<K, Entry<V>> entries = new LinkedHashMap<>(16, 0.75f, true);
    private final ArrayDeque<Integer> freeSlots = new ArrayDeque<>();
    private long frame;

    ShulkerTextureSlots(int capacity, Consumer<V> release) {
        if (capacity < 1) throw new IllegalArgumentException("Texture cache capacity must be positive");
        this.capacity = capacity;
        this.release = release;
        resetFreeSlots();
    }

    V get(K key) {
        Entry<V> entry = entries.get(key);
        if (entry == null) return null;
        entry.lastUsedFrame = frame;
        return entry.value;
    }

    V getOrCreate(K key, IntFunction<V> factory) {
        V existing = get(key);
        if (existing != null) return existing;
        if (freeSlots.isEmpty()) {
            Iterator<Map.Entry<K, Entry<V>>> candidates = entries.entrySet().iterator();
            while (candidates.hasNext()) {
                Entry<V> entry = candidates.next().getValue();
                // At most one entry is evicted per call; entries used this frame or last are kept,
                // so nothing can be evicted before frame 2.
                if (entry.lastUsedFrame < frame - 1) {
                    candidates.remove();
                    release.accept(entry.value);
                    freeSlots.addLast(entry.slot);
                    break;
                }
            }
        }
        // A full pool whose entries were all used recently yields null rather than growing.
        if (freeSlots.isEmpty()) return null;
        int slot = freeSlots.removeFirst();
        V value;
        try {
            value = factory.apply(slot);
        } catch (RuntimeException | Error failure) {
            // The slot goes back to the front so the next creation reuses it; the same happens
            // when the factory returns null.
            freeSlots.addFirst(slot);
            throw failure;
        }
        if (value == null) {
            freeSlots.addFirst(slot);
            return null;
        }
        entries.put(key, new Entry<>(slot, value, frame));
        return value;
    }

    void finishFrame() { frame++; }

    int size() { return entries.size(); }

    long frame() { return frame; }

    void clear() {
        entries.values().forEach(entry -> release.accept(entry.value));
        entries.clear();
        // Restarting at frame 0 with slots 0 upward means later values are numbered from slot 0
        // again.
        frame = 0;
        resetFreeSlots();
    }

    private void resetFreeSlots() {
        freeSlots.clear();
        for (int slot = 0; slot < capacity; slot++) freeSlots.addLast(slot);
    }
}
