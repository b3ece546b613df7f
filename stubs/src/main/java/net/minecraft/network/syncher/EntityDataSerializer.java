// Stand-in for Minecraft's net.minecraft.network.syncher.EntityDataSerializer: only what the mod uses.
package net.minecraft.network.syncher;

import java.util.function.UnaryOperator;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public interface EntityDataSerializer<T> {
    StreamCodec<? super RegistryFriendlyByteBuf, T> codec();
    default EntityDataAccessor<T> createAccessor(int id) { return new EntityDataAccessor<>(id, this); }
    T copy(T value);

    static <T> EntityDataSerializer<T> forValueType(StreamCodec<? super RegistryFriendlyByteBuf, T> codec) { return forValueType(codec, v -> v); }
    static <T> EntityDataSerializer<T> forValueType(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, UnaryOperator<T> copier) {
        return new EntityDataSerializer<>() {
            public StreamCodec<? super RegistryFriendlyByteBuf, T> codec() { return codec; }
            public T copy(T value) { return copier.apply(value); }
        };
    }
}
