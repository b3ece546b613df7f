/*
 * Measures the space an item render state covers by drawing it into a vertex sink that keeps only
 * positions and joins them into one box. Results are cached per stack in a list of at most 32
 * entries. The whole cache is dropped whenever the object reached through method_1541,
 * method_3349, method_4711 and method_45851 is no longer the same instance as the one stored in
 * generation.
 */
package dev.jalrevan.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_10444;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_238;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4608;

public final class PortItemBounds {
    private record Entry(class_1799 stack, class_238 box) {
    }

    /**
     * Oldest entry first; new entries go at the end.
     */
    private static final List<Entry> CACHE = new ArrayList<>();
    private static Object generation;

    private PortItemBounds() {
    }

    public static class_238 bounds(class_10444 state, class_1799 stack) {
        // Compared by identity, so even an equal but new object clears the cache.
        Object currentGeneration = class_310.method_1551().method_1541().method_3349(class_2246.field_10340.method_9564())
            .method_4711().method_45851();
        if (generation != currentGeneration) {
            CACHE.clear();
            generation = currentGeneration;
        }

        // Linear scan using method_31577 equality; with at most 32 entries this stays short.
        for (Entry entry : CACHE) {
            if (class_1799.method_31577(entry.stack, stack)) {
                return entry.box;
            }
        }

        Capture capture = new Capture();
        // 15728880 is full-bright packed light
        state.method_65604(new class_4587(), type -> capture, 15728880, class_4608.field_21444);
        // A state that emits no vertex gets a zero-sized box at the origin rather than null.
        class_238 box = capture.box == null
            ? new class_238(0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D)
            : capture.box;

        // Removing before adding keeps the size at 32 or below.
        if (CACHE.size() == 32) {
            CACHE.removeFirst();
        }

        // The key is stack.method_46651(1), not the caller's stack object.
        CACHE.add(new Entry(stack.method_46651(1), box));
        return box;
    }

    /**
     * Only method_22912 does work: each position is joined into box via method_991; every other
     * attribute call is ignored and returns this so chained calls keep going.
     */
    private static final class Capture implements class_4588 {
        class_238 box;

        @Override
        public class_4588 method_22912(float x, float y, float z) {
            class_238 point = new class_238(x, y, z, x, y, z);
            box = box == null ? point : box.method_991(point);
            return this;
        }

        @Override
        public class_4588 method_1336(int red, int green, int blue, int alpha) {
            return this;
        }

        @Override
        public class_4588 method_22913(float u, float v) {
            return this;
        }

        @Override
        public class_4588 method_60796(int u, int v) {
            return this;
        }

        @Override
        public class_4588 method_22921(int u, int v) {
            return this;
        }

        @Override
        public class_4588 method_22914(float normalX, float normalY, float normalZ) {
            return this;
        }
    }
}
