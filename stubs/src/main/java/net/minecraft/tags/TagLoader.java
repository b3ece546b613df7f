// Stand-in for Minecraft's net.minecraft.tags.TagLoader: binds tags from data/<ns>/tags/<registry>/<name>.json on the class path plus the few vanilla tags the mod reads.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.RegistryDataLoader;

public final class TagLoader {
    private TagLoader() {}
    private static final Map<Identifier, Map<String, List<String>>> VANILLA = new LinkedHashMap<>();
    private static final String[] COLORS = {"white", "orange", "magenta", "light_blue", "yellow", "lime", "pink", "gray", "light_gray", "cyan", "purple", "blue", "brown", "green", "red", "black"};

    static {
        List<String> tiers = List.of("wooden", "stone", "copper", "iron", "golden", "diamond", "netherite");
        for (String tool : List.of("pickaxe", "axe", "shovel", "hoe", "sword"))
            vanilla(Registries.ITEM, tool + "s", tiers.stream().map(t -> t + "_" + tool).toList());
        List<String> boxes = new ArrayList<>(List.of("shulker_box"));
        List<String> bundles = new ArrayList<>(List.of("bundle"));
        for (String c : COLORS) { boxes.add(c + "_shulker_box"); bundles.add(c + "_bundle"); }
        vanilla(Registries.ITEM, "shulker_boxes", boxes);
        vanilla(Registries.ITEM, "bundles", bundles);
        vanilla(Registries.BLOCK, "shulker_boxes", boxes);
        vanilla(Registries.BLOCK, "cauldrons", List.of("cauldron", "water_cauldron", "lava_cauldron", "powder_snow_cauldron"));
        vanilla(Registries.FLUID, "water", List.of("water", "flowing_water"));
        vanilla(Registries.FLUID, "lava", List.of("lava", "flowing_lava"));
        vanilla(Registries.BIOME, "is_river", List.of("river", "frozen_river"));
        vanilla(Registries.BIOME, "is_ocean", List.of("ocean", "deep_ocean", "warm_ocean", "lukewarm_ocean", "deep_lukewarm_ocean", "cold_ocean", "deep_cold_ocean", "frozen_ocean", "deep_frozen_ocean"));
        vanilla(Registries.BIOME, "is_beach", List.of("beach", "snowy_beach"));
    }

    private static void vanilla(net.minecraft.resources.ResourceKey<? extends Registry<?>> registry, String tag, List<String> entries) {
        VANILLA.computeIfAbsent(registry.identifier(), k -> new LinkedHashMap<>()).put(tag, entries);
    }

    public static void loadBuiltInTags(ClassLoader loader) { loadBuiltInTags(RegistryDataLoader.listResources(loader, "data/")); }
    public static void loadBuiltInTags(Map<String, URL> files) { for (MappedRegistry<?> r : BuiltInRegistries.all()) loadTags(r, files); }

    public static <T> void loadTags(MappedRegistry<T> registry, Map<String, URL> files) {
        String dir = "tags/" + registry.key().identifier().getPath() + "/";
        Map<Identifier, List<JsonElement>> raw = new LinkedHashMap<>();
        // Tags are first seeded from the hard-coded vanilla lists, with each entry marked not
        // required, and class-path JSON is then layered on top. Minecraft instead reads vanilla
        // tags from its own data pack.
        VANILLA.getOrDefault(registry.key().identifier(), Map.of()).forEach((tag, entries) -> {
            List<JsonElement> list = raw.computeIfAbsent(Identifier.withDefaultNamespace(tag), k -> new ArrayList<>());
            entries.forEach(e -> { JsonObject o = new JsonObject(); o.addProperty("id", "minecraft:" + e); o.addProperty("required", false); list.add(o); });
        });
        for (Map.Entry<String, URL> file : files.entrySet()) {
            String[] parts = file.getKey().split("/", 3);
            if (parts.length < 3 || !parts[2].startsWith(dir) || !parts[2].endsWith(".json")) continue;
            Identifier id = Identifier.fromNamespaceAndPath(parts[1], parts[2].substring(dir.length(), parts[2].length() - 5));
            JsonObject json = RegistryDataLoader.readJson(file.getValue()).getAsJsonObject();
            List<JsonElement> list = raw.computeIfAbsent(id, k -> new ArrayList<>());
            if (json.has("replace") && json.get("replace").getAsBoolean()) list.clear();
            json.getAsJsonArray("values").forEach(list::add);
        }
        Map<Identifier, Set<Holder<T>>> resolved = new LinkedHashMap<>();
        for (Identifier id : raw.keySet()) resolve(registry, id, raw, resolved, new LinkedHashSet<>());
        resolved.forEach((id, holders) -> registry.bindTag(TagKey.create(registry.key(), id), new ArrayList<>(holders)));
    }

    private static <T> Set<Holder<T>> resolve(MappedRegistry<T> registry, Identifier id, Map<Identifier, List<JsonElement>> raw, Map<Identifier, Set<Holder<T>>> resolved, Set<Identifier> visiting) {
        Set<Holder<T>> done = resolved.get(id);
        if (done != null) return done;
        if (!visiting.add(id)) throw new IllegalStateException("Tag cycle at " + id + " in " + registry.key().identifier());
        Set<Holder<T>> out = new LinkedHashSet<>();
        // A missing required entry is only logged and skipped, so the rest of the tag is still
        // bound. Minecraft instead refuses to load the whole tag and logs the missing references.
        for (JsonElement e : raw.getOrDefault(id, List.of())) {
            boolean required = true;
            String entry;
            if (e.isJsonObject()) { entry = e.getAsJsonObject().get("id").getAsString(); required = !e.getAsJsonObject().has("required") || e.getAsJsonObject().get("required").getAsBoolean(); }
            else entry = e.getAsString();
            if (entry.startsWith("#")) {
                Identifier tag = Identifier.parse(entry.substring(1));
                if (raw.containsKey(tag)) out.addAll(resolve(registry, tag, raw, resolved, visiting));
                else if (required) System.err.println("[TagLoader] skipping missing tag " + entry + " referenced by " + id + " in " + registry.key().identifier());
            } else {
                var holder = registry.get(Identifier.parse(entry));
                if (holder.isPresent()) out.add(holder.get());
                else if (required) System.err.println("[TagLoader] skipping missing element " + entry + " in tag " + id + " of " + registry.key().identifier());
            }
        }
        visiting.remove(id);
        resolved.put(id, out);
        return out;
    }
}
