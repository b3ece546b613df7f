// Stand-in for Minecraft's net.minecraft.nbt.Tag: only what the mod uses.
package net.minecraft.nbt;

import java.util.Optional;

/**
 * Has no binary read or write, visitor or size methods, all of which Minecraft's Tag has.
 */
public sealed interface Tag permits CompoundTag, ListTag, EndTag, StringTag, NumericTag, ByteArrayTag, IntArrayTag, LongArrayTag {
    byte TAG_END = 0, TAG_BYTE = 1, TAG_SHORT = 2, TAG_INT = 3, TAG_LONG = 4, TAG_FLOAT = 5, TAG_DOUBLE = 6, TAG_BYTE_ARRAY = 7, TAG_STRING = 8, TAG_LIST = 9, TAG_COMPOUND = 10, TAG_INT_ARRAY = 11, TAG_LONG_ARRAY = 12;
    byte getId();
    Tag copy();
    default Optional<String> asString() { return Optional.empty(); }
    default Optional<Number> asNumber() { return Optional.empty(); }
    default Optional<Byte> asByte() { return asNumber().map(Number::byteValue); }
    default Optional<Short> asShort() { return asNumber().map(Number::shortValue); }
    default Optional<Integer> asInt() { return asNumber().map(Number::intValue); }
    default Optional<Long> asLong() { return asNumber().map(Number::longValue); }
    default Optional<Float> asFloat() { return asNumber().map(Number::floatValue); }
    default Optional<Boolean> asBoolean() { return asByte().map(b -> b != 0); }
}
