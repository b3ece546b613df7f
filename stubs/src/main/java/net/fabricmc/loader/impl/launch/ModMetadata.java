// Stand-in for the loaders' mod metadata readers: fabric.mod.json, quilt.mod.json and META-INF/neoforge.mods.toml.
package net.fabricmc.loader.impl.launch;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public record ModMetadata(String id, List<String> mixinConfigs, Map<String, List<String>> entrypoints) {
    public static ModMetadata read(String file) {
        try (InputStream in = ClassLoader.getSystemResourceAsStream(file)) {
            if (in == null) throw new IllegalStateException("No " + file + " on the class path");
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (file.endsWith(".toml")) return toml(text);
            JsonObject root = JsonParser.parseString(text).getAsJsonObject();
            if (root.has("quilt_loader")) {
                JsonObject loader = root.getAsJsonObject("quilt_loader");
                return new ModMetadata(loader.get("id").getAsString(), strings(root.get("mixin")), entrypoints(loader.getAsJsonObject("entrypoints")));
            }
            return new ModMetadata(root.get("id").getAsString(), strings(root.get("mixins")), entrypoints(root.getAsJsonObject("entrypoints")));
        } catch (IOException failure) {
            throw new IllegalStateException(failure);
        }
    }

    /** The mixin classes that a Mixin config lists for a side: "mixins", and "client" or "server". */
    public static List<String> mixinClasses(String config, String side) {
        try (InputStream in = ClassLoader.getSystemResourceAsStream(config)) {
            JsonObject root = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            List<String> names = new ArrayList<>();
            for (String list : List.of("mixins", side))
                if (root.has(list)) root.getAsJsonArray(list).forEach(name -> names.add(root.get("package").getAsString() + "." + name.getAsString()));
            return names;
        } catch (IOException failure) {
            throw new IllegalStateException(failure);
        }
    }

    public List<String> entrypoints(String key) { return entrypoints.getOrDefault(key, List.of()); }

    private static Map<String, List<String>> entrypoints(JsonObject object) {
        Map<String, List<String>> result = new java.util.LinkedHashMap<>();
        if (object != null) object.entrySet().forEach(entry -> result.put(entry.getKey(), strings(entry.getValue())));
        return result;
    }

    private static List<String> strings(JsonElement element) {
        List<String> result = new ArrayList<>();
        if (element == null) return result;
        // For an object entry only "config" is read and any "environment" key is ignored, so a
        // client-only config is also added on the server, unlike Fabric Loader, which filters
        // configs by environment.
        if (element.isJsonArray()) element.getAsJsonArray().forEach(item -> result.add(item.isJsonObject() ? item.getAsJsonObject().get("config").getAsString() : item.getAsString()));
        else result.add(element.getAsString());
        return result;
    }

    private static ModMetadata toml(String text) {
        // Any line setting modId or config counts, whatever table it sits in, with the first modId
        // taken as the id; NeoForge reads these only from the [[mods]] and [[mixins]] tables.
        Matcher id = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"").matcher(text);
        Matcher config = Pattern.compile("(?m)^\\s*config\\s*=\\s*\"([^\"]+)\"").matcher(text);
        List<String> configs = new ArrayList<>();
        while (config.find()) configs.add(config.group(1));
        return new ModMetadata(id.find() ? id.group(1) : "", configs, Map.of());
    }
}
