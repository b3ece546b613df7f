// Stand-in for Minecraft's net.minecraft.util.StringRepresentable: only what the mod uses.
package net.minecraft.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.Arrays;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;

public interface StringRepresentable {
    String getSerializedName();

    static <E extends Enum<E> & StringRepresentable> EnumCodec<E> fromEnum(Supplier<E[]> values) { return new EnumCodec<>(values.get(), Function.identity()); }

    final class EnumCodec<E extends Enum<E> & StringRepresentable> implements Codec<E> {
        private final Codec<E> codec;
        private final Map<String, E> byName;
        EnumCodec(E[] values, Function<String, String> mapping) {
            byName = Arrays.stream(values).collect(Collectors.toMap(v -> mapping.apply(v.getSerializedName()), v -> v));
            // Decodes names only, so numeric input fails, whereas Minecraft's enum codec also
            // accepts ordinals under compressed ops.
            codec = Codec.STRING.comapFlatMap(s -> { E v = byName.get(mapping.apply(s)); return v != null ? DataResult.success(v) : DataResult.error(() -> "Unknown element name: " + s); }, StringRepresentable::getSerializedName);
        }
        public E byName(String name) { return byName.get(name); }
        public E byName(String name, E fallback) { E v = byName.get(name); return v != null ? v : fallback; }
        public <T> DataResult<com.mojang.datafixers.util.Pair<E, T>> decode(com.mojang.serialization.DynamicOps<T> ops, T input) { return codec.decode(ops, input); }
        public <T> DataResult<T> encode(E input, com.mojang.serialization.DynamicOps<T> ops, T prefix) { return codec.encode(input, ops, prefix); }
    }
}
