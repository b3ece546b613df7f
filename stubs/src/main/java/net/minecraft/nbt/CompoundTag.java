// Stand-in for Minecraft's net.minecraft.nbt.CompoundTag: only what the mod uses.
package net.minecraft.nbt;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

public final class CompoundTag implements Tag {
    public static final Codec<CompoundTag> CODEC = Codec.of(new com.mojang.serialization.Encoder<CompoundTag>() {
        public <T> DataResult<T> encode(CompoundTag input, DynamicOps<T> ops, T prefix) { return ops.mergeToPrimitive(prefix, NbtOps.INSTANCE.convertTo(ops, input)); }
    }, new com.mojang.serialization.Decoder<CompoundTag>() {
        public <T> DataResult<com.mojang.datafixers.util.Pair<CompoundTag, T>> decode(DynamicOps<T> ops, T input) {
            Tag tag = ops.convertTo(NbtOps.INSTANCE, input);
            return tag instanceof CompoundTag c ? DataResult.success(com.mojang.datafixers.util.Pair.of(c, ops.empty())) : DataResult.error(() -> "Not a compound tag: " + tag);
        }
    });
    /**
     * A LinkedHashMap keeps keys in insertion order here; Minecraft's compound uses a HashMap, so
     * its key order is not fixed.
     */
    private final Map<String, Tag> tags;

    public CompoundTag() { this(new LinkedHashMap<>()); }
    private CompoundTag(Map<String, Tag> tags) { this.tags = tags; }

    public byte getId() { return TAG_COMPOUND; }
    public CompoundTag copy() { Map<String, Tag> m = new LinkedHashMap<>(); tags.forEach((k, v) -> m.put(k, v.copy())); return new CompoundTag(m); }
    public Set<String> keySet() { return tags.keySet(); }
    public Set<Map.Entry<String, Tag>> entrySet() { return tags.entrySet(); }
    public int size() { return tags.size(); }
    public boolean isEmpty() { return tags.isEmpty(); }
    public boolean contains(String key) { return tags.containsKey(key); }
    public Tag get(String key) { return tags.get(key); }
    public Tag put(String key, Tag value) { return tags.put(key, Objects.requireNonNull(value, "null tag for " + key)); }
    public void remove(String key) { tags.remove(key); }
    public CompoundTag merge(CompoundTag other) {
        other.tags.forEach((k, v) -> { if (v instanceof CompoundTag c && tags.get(k) instanceof CompoundTag mine) mine.merge(c); else put(k, v.copy()); });
        return this;
    }

    public void putByte(String key, byte v) { put(key, ByteTag.valueOf(v)); }
    public void putShort(String key, short v) { put(key, ShortTag.valueOf(v)); }
    public void putInt(String key, int v) { put(key, IntTag.valueOf(v)); }
    public void putLong(String key, long v) { put(key, LongTag.valueOf(v)); }
    public void putFloat(String key, float v) { put(key, FloatTag.valueOf(v)); }
    public void putString(String key, String v) { put(key, StringTag.valueOf(v)); }
    public void putBoolean(String key, boolean v) { put(key, ByteTag.valueOf(v)); }
    public void putIntArray(String key, int[] v) { put(key, new IntArrayTag(v)); }

    public Optional<Byte> getByte(String key) { return opt(key).flatMap(Tag::asByte); }
    public Optional<Short> getShort(String key) { return opt(key).flatMap(Tag::asShort); }
    public Optional<Integer> getInt(String key) { return opt(key).flatMap(Tag::asInt); }
    public Optional<Long> getLong(String key) { return opt(key).flatMap(Tag::asLong); }
    public Optional<Float> getFloat(String key) { return opt(key).flatMap(Tag::asFloat); }
    public Optional<Boolean> getBoolean(String key) { return opt(key).flatMap(Tag::asBoolean); }
    public Optional<String> getString(String key) { return opt(key).flatMap(Tag::asString); }
    public Optional<int[]> getIntArray(String key) { return tags.get(key) instanceof IntArrayTag t ? Optional.of(t.getAsArray()) : Optional.empty(); }
    public byte getByteOr(String key, byte def) { return getByte(key).orElse(def); }
    public short getShortOr(String key, short def) { return getShort(key).orElse(def); }
    public int getIntOr(String key, int def) { return getInt(key).orElse(def); }
    public long getLongOr(String key, long def) { return getLong(key).orElse(def); }
    public float getFloatOr(String key, float def) { return getFloat(key).orElse(def); }
    public boolean getBooleanOr(String key, boolean def) { return getBoolean(key).orElse(def); }
    public String getStringOr(String key, String def) { return getString(key).orElse(def); }

    public <T> void store(String key, Codec<T> codec, T value) { store(key, codec, NbtOps.INSTANCE, value); }
    public <T> void store(String key, Codec<T> codec, DynamicOps<Tag> ops, T value) { put(key, codec.encodeStart(ops, value).getOrThrow()); }
    public <T> void store(MapCodec<T> codec, T value) { store(codec, NbtOps.INSTANCE, value); }
    public <T> void store(MapCodec<T> codec, DynamicOps<Tag> ops, T value) { merge((CompoundTag) codec.codec().encodeStart(ops, value).getOrThrow()); }
    public <T> Optional<T> read(String key, Codec<T> codec) { return read(key, codec, NbtOps.INSTANCE); }
    public <T> Optional<T> read(String key, Codec<T> codec, DynamicOps<Tag> ops) { Tag t = tags.get(key); return t == null ? Optional.empty() : codec.parse(ops, t).result(); }
    public <T> Optional<T> read(MapCodec<T> codec) { return read(codec, NbtOps.INSTANCE); }
    public <T> Optional<T> read(MapCodec<T> codec, DynamicOps<Tag> ops) { return codec.codec().parse(ops, this).result(); }

    private Optional<Tag> opt(String key) { return Optional.ofNullable(tags.get(key)); }
    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }
    /**
     * Keys are never quoted here, so {a b:1} can come out; Minecraft writes SNBT and quotes keys
     * that need it.
     */
    @Override public String toString() {
        StringBuilder sb = new StringBuilder("{");
        tags.forEach((k, v) -> { if (sb.length() > 1) sb.append(','); sb.append(k).append(':').append(v); });
        return sb.append('}').toString();
    }
}
