// Stand-in for Minecraft's net.minecraft.world.level.storage.ValueInput: only what the mod uses.
package net.minecraft.world.level.storage;

import java.util.Optional;
import java.util.stream.Stream;

import com.mojang.serialization.Codec;

public interface ValueInput {
    <T> Optional<T> read(String key, Codec<T> codec);
    Optional<ValueInput> child(String key);
    ValueInput childOrEmpty(String key);
    ValueInputList childrenListOrEmpty(String key);
    boolean getBooleanOr(String key, boolean fallback);
    byte getByteOr(String key, byte fallback);
    int getShortOr(String key, short fallback);
    int getIntOr(String key, int fallback);
    long getLongOr(String key, long fallback);
    float getFloatOr(String key, float fallback);
    Optional<String> getString(String key);
    String getStringOr(String key, String fallback);
    Optional<int[]> getIntArray(String key);

    interface ValueInputList extends Iterable<ValueInput> {
        Stream<ValueInput> stream();
    }
}
