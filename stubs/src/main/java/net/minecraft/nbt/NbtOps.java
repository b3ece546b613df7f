// Stand-in for Minecraft's net.minecraft.nbt.NbtOps: only what the mod uses.
package net.minecraft.nbt;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapLike;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();
    protected NbtOps() {}

    public Tag empty() { return EndTag.INSTANCE; }
    public Tag emptyMap() { return new CompoundTag(); }
    /**
     * Keeps the boxed type, so an Integer becomes an IntTag; Minecraft's NbtOps turns every Number
     * into a DoubleTag.
     */
    public Tag createNumeric(Number n) {
        if (n instanceof Byte b) return ByteTag.valueOf(b);
        if (n instanceof Short s) return ShortTag.valueOf(s);
        if (n instanceof Integer i) return IntTag.valueOf(i);
        if (n instanceof Long l) return LongTag.valueOf(l);
        if (n instanceof Float f) return FloatTag.valueOf(f);
        return DoubleTag.valueOf(n.doubleValue());
    }
    public Tag createByte(byte v) { return ByteTag.valueOf(v); }
    public Tag createShort(short v) { return ShortTag.valueOf(v); }
    public Tag createInt(int v) { return IntTag.valueOf(v); }
    public Tag createLong(long v) { return LongTag.valueOf(v); }
    public Tag createFloat(float v) { return FloatTag.valueOf(v); }
    public Tag createDouble(double v) { return DoubleTag.valueOf(v); }
    public Tag createBoolean(boolean v) { return ByteTag.valueOf(v); }
    public Tag createString(String v) { return StringTag.valueOf(v); }
    public Tag createList(Stream<Tag> values) { return new ListTag(values.toList()); }
    public Tag createMap(Stream<Pair<Tag, Tag>> entries) {
        CompoundTag c = new CompoundTag();
        entries.forEach(p -> c.put(p.getFirst().asString().orElseThrow(() -> new IllegalArgumentException("Non-string key " + p.getFirst())), p.getSecond()));
        return c;
    }
    public DataResult<Number> getNumberValue(Tag input) { return input instanceof NumericTag n ? DataResult.success(n.box()) : DataResult.error(() -> "Not a number: " + input); }
    public DataResult<String> getStringValue(Tag input) { return input instanceof StringTag s ? DataResult.success(s.value()) : DataResult.error(() -> "Not a string: " + input); }
    public DataResult<Stream<Tag>> getStream(Tag input) {
        if (input instanceof ListTag l) return DataResult.success(l.stream());
        if (input instanceof ByteArrayTag a) { byte[] d = a.getAsArray(); return DataResult.success(java.util.stream.IntStream.range(0, d.length).mapToObj(i -> ByteTag.valueOf(d[i]))); }
        if (input instanceof IntArrayTag a) return DataResult.success(Arrays.stream(a.getAsArray()).mapToObj(IntTag::valueOf));
        if (input instanceof LongArrayTag a) return DataResult.success(Arrays.stream(a.getAsArray()).mapToObj(LongTag::valueOf));
        return DataResult.error(() -> "Not a list: " + input);
    }
    public DataResult<MapLike<Tag>> getMap(Tag input) {
        if (!(input instanceof CompoundTag c)) return DataResult.error(() -> "Not a map: " + input);
        return DataResult.success(new MapLike<>() {
            public Tag get(Tag key) { return key.asString().map(c::get).orElse(null); }
            public Tag get(String key) { return c.get(key); }
            public Stream<Pair<Tag, Tag>> entries() { return c.entrySet().stream().map(e -> Pair.of((Tag) StringTag.valueOf(e.getKey()), e.getValue())); }
            @Override public String toString() { return c.toString(); }
        });
    }
    public DataResult<Tag> mergeToMap(Tag map, Map<Tag, Tag> values) {
        if (!(map instanceof CompoundTag) && !(map instanceof EndTag)) return DataResult.error(() -> "mergeToMap called with not a map: " + map, map);
        CompoundTag out = map instanceof CompoundTag c ? c.copy() : new CompoundTag();
        for (Map.Entry<Tag, Tag> e : values.entrySet()) {
            if (!(e.getKey() instanceof StringTag k)) return DataResult.error(() -> "key is not a string: " + e.getKey(), map);
            out.put(k.value(), e.getValue());
        }
        return DataResult.success(out);
    }
    public <U> U convertTo(DynamicOps<U> outOps, Tag input) {
        if (outOps == this) { @SuppressWarnings("unchecked") U u = (U) input; return u; }
        if (input instanceof EndTag) return outOps.empty();
        if (input instanceof ByteTag b) return outOps.createByte(b.value());
        if (input instanceof ShortTag s) return outOps.createShort(s.value());
        if (input instanceof IntTag i) return outOps.createInt(i.value());
        if (input instanceof LongTag l) return outOps.createLong(l.value());
        if (input instanceof FloatTag f) return outOps.createFloat(f.value());
        if (input instanceof DoubleTag d) return outOps.createDouble(d.value());
        if (input instanceof StringTag s) return outOps.createString(s.value());
        if (input instanceof CompoundTag c) {
            Map<U, U> m = new LinkedHashMap<>();
            c.entrySet().forEach(e -> m.put(outOps.createString(e.getKey()), convertTo(outOps, e.getValue())));
            return outOps.createMap(m);
        }
        // Byte, int and long array tags end up here as plain lists of numeric elements;
        // Minecraft's NbtOps passes them on through createByteList, createIntList and
        // createLongList.
        List<Tag> elements = getStream(input).getOrThrow().toList();
        return outOps.createList(elements.stream().map(t -> convertTo(outOps, t)));
    }
    @Override public String toString() { return "NBT"; }
}
