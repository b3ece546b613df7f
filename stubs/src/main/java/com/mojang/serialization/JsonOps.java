// Stand-in for DataFixerUpper's com.mojang.serialization.JsonOps: only what the mod uses.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.datafixers.util.Pair;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps(false);
    public static final JsonOps COMPRESSED = new JsonOps(true);
    private final boolean compressed;
    protected JsonOps(boolean compressed) { this.compressed = compressed; }

    public JsonElement empty() { return JsonNull.INSTANCE; }
    public JsonElement emptyMap() { return new JsonObject(); }
    public JsonElement createNumeric(Number n) { return new JsonPrimitive(n); }
    public JsonElement createBoolean(boolean v) { return new JsonPrimitive(v); }
    public JsonElement createString(String v) { return new JsonPrimitive(v); }
    public JsonElement createList(Stream<JsonElement> values) { JsonArray a = new JsonArray(); values.forEach(a::add); return a; }
    public JsonElement createMap(Stream<Pair<JsonElement, JsonElement>> entries) {
        JsonObject o = new JsonObject();
        entries.forEach(p -> o.add(p.getFirst().getAsString(), p.getSecond()));
        return o;
    }
    public DataResult<Number> getNumberValue(JsonElement input) {
        if (input instanceof JsonPrimitive p) {
            if (p.isNumber()) return DataResult.success(p.getAsNumber());
            if (p.isBoolean()) return DataResult.success(p.getAsBoolean() ? 1 : 0);
            if (compressed && p.isString()) { try { return DataResult.success(Double.parseDouble(p.getAsString())); } catch (NumberFormatException ignored) { } }
        }
        return DataResult.error(() -> "Not a number: " + input);
    }
    public DataResult<Boolean> getBooleanValue(JsonElement input) {
        if (input instanceof JsonPrimitive p) {
            if (p.isBoolean()) return DataResult.success(p.getAsBoolean());
            if (p.isNumber()) return DataResult.success(p.getAsNumber().byteValue() != 0);
        }
        return DataResult.error(() -> "Not a boolean: " + input);
    }
    public DataResult<String> getStringValue(JsonElement input) {
        if (input instanceof JsonPrimitive p && (p.isString() || (p.isNumber() && compressed))) return DataResult.success(p.getAsString());
        return DataResult.error(() -> "Not a string: " + input);
    }
    public DataResult<Stream<JsonElement>> getStream(JsonElement input) {
        // Elements that are JSON null stay JsonNull in this stream, whereas DataFixerUpper's
        // JsonOps hands them on as null.
        return input instanceof JsonArray a ? DataResult.success(StreamSupport.stream(a.spliterator(), false)) : DataResult.error(() -> "Not a json array: " + input);
    }
    public DataResult<MapLike<JsonElement>> getMap(JsonElement input) {
        if (!(input instanceof JsonObject o)) return DataResult.error(() -> "Not a JSON object: " + input);
        return DataResult.success(new MapLike<>() {
            public JsonElement get(JsonElement key) { JsonElement e = o.get(key.getAsString()); return e instanceof JsonNull ? null : e; }
            public JsonElement get(String key) { JsonElement e = o.get(key); return e instanceof JsonNull ? null : e; }
            // Entry values that are JSON null are passed on as JsonNull here, while
            // DataFixerUpper's JsonOps gives null for them.
            public Stream<Pair<JsonElement, JsonElement>> entries() { return o.entrySet().stream().map(e -> Pair.of((JsonElement) new JsonPrimitive(e.getKey()), e.getValue())); }
            @Override public String toString() { return o.toString(); }
        });
    }
    public DataResult<JsonElement> mergeToMap(JsonElement map, Map<JsonElement, JsonElement> values) {
        if (!(map instanceof JsonObject) && !(map instanceof JsonNull)) return DataResult.error(() -> "mergeToMap called with not a map: " + map, map);
        JsonObject out = new JsonObject();
        if (map instanceof JsonObject o) o.entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
        // Keys go through getAsString without any check, so a number key becomes its text and an
        // object or array key throws. DataFixerUpper's JsonOps instead skips keys that are not
        // strings and returns an error result that names them.
        for (Map.Entry<JsonElement, JsonElement> e : values.entrySet()) out.add(e.getKey().getAsString(), e.getValue());
        return DataResult.success(out);
    }
    public <U> U convertTo(DynamicOps<U> outOps, JsonElement input) {
        if (outOps == this) { @SuppressWarnings("unchecked") U u = (U) input; return u; }
        if (input == null || input instanceof JsonNull) return outOps.empty();
        if (input instanceof JsonObject o) {
            Map<U, U> m = new LinkedHashMap<>();
            o.entrySet().forEach(e -> m.put(outOps.createString(e.getKey()), convertTo(outOps, e.getValue())));
            return outOps.createMap(m);
        }
        if (input instanceof JsonArray a) return outOps.createList(StreamSupport.stream(a.spliterator(), false).map(e -> convertTo(outOps, e)));
        JsonPrimitive p = input.getAsJsonPrimitive();
        if (p.isString()) return outOps.createString(p.getAsString());
        if (p.isBoolean()) return outOps.createBoolean(p.getAsBoolean());
        java.math.BigDecimal d = p.getAsBigDecimal();
        try {
            long l = d.longValueExact();
            if ((byte) l == l) return outOps.createByte((byte) l);
            if ((short) l == l) return outOps.createShort((short) l);
            if ((int) l == l) return outOps.createInt((int) l);
            return outOps.createLong(l);
        } catch (ArithmeticException e) {
            double v = d.doubleValue();
            return (float) v == v ? outOps.createFloat((float) v) : outOps.createDouble(v);
        }
    }
    @Override public String toString() { return compressed ? "JSON (compressed)" : "JSON"; }
}
