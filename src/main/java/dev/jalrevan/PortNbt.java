/*
 * Saves and loads a Codec value under one key of a class_2487, with both directions using ops from
 * class_2509.field_11560 wrapped by the registries. write throws through getOrThrow when encoding
 * fails, while read gives an empty Optional when the key is missing or parsing fails, because
 * result() drops the error.
 */
package dev.jalrevan;

import com.mojang.serialization.Codec;

import java.util.Optional;

import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_7225;

public final class PortNbt {
    public static <T> void write(class_2487 root, String key, Codec<T> codec, T value, class_7225.class_7874 registries) {
        root.method_10566(key, codec.encodeStart(registries.method_57093(class_2509.field_11560), value).getOrThrow());
    }

    public static <T> Optional<T> read(class_2487 root, String key, Codec<T> codec, class_7225.class_7874 registries) {
        class_2520 encoded = root.method_10580(key);
        if (encoded == null) {
            return Optional.empty();
        }

        return codec.parse(registries.method_57093(class_2509.field_11560), encoded).result();
    }
}
