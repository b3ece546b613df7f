// Stand-in for Minecraft's net.minecraft.world.level.storage.ValueOutput: only what the mod uses.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

public interface ValueOutput {
    <T> void store(String key, Codec<T> codec, T value);
    void putBoolean(String key, boolean value);
    void putByte(String key, byte value);
    void putShort(String key, short value);
    void putInt(String key, int value);
    void putLong(String key, long value);
    void putFloat(String key, float value);
    void putString(String key, String value);
    void putIntArray(String key, int[] value);
    ValueOutput child(String key);
    ValueOutputList childrenList(String key);

    interface ValueOutputList {
        ValueOutput addChild();
        void discardLast();
    }
}
