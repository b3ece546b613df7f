// Stand-in for Minecraft's net.minecraft.resources.RegistryDataLoader: builds the frozen RegistryAccess from the built-in registries and the JSON files under data/ on the class path.
package net.minecraft.resources;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistrationInfo;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.tags.TagLoader;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.storage.loot.LootTable;

public final class RegistryDataLoader {
    private RegistryDataLoader() {}

    public record RegistryData<T>(ResourceKey<? extends Registry<T>> key, Class<T> elementClass, Codec<T> fallbackCodec, Consumer<BiConsumer<ResourceKey<T>, T>> builtIn) {
        public RegistryData(ResourceKey<? extends Registry<T>> key, Class<T> elementClass) { this(key, elementClass, null, r -> {}); }
        @SuppressWarnings("unchecked")
        public Codec<T> elementCodec() {
            for (String name : new String[] {"DIRECT_CODEC", "CODEC"}) {
                try {
                    Object codec = elementClass.getField(name).get(null);
                    if (codec instanceof Codec<?> c) return (Codec<T>) c;
                } catch (ReflectiveOperationException | RuntimeException ignored) {
                }
            }
            return fallbackCodec;
        }
    }

    /**
     * Reads only description and max_level and ignores other keys, while Minecraft's enchantment
     * codec requires the full definition, such as supported items, weight and costs.
     */
    private static final Codec<Enchantment> ENCHANTMENT_CODEC = RecordCodecBuilder.create(i -> i.group(
            ComponentSerialization.CODEC.fieldOf("description").forGetter(Enchantment::description),
            Codec.INT.fieldOf("max_level").forGetter(Enchantment::maxLevel)).apply(i, Enchantment::new));

    @SuppressWarnings("unchecked")
    public static final List<RegistryData<?>> WORLDGEN_REGISTRIES = new ArrayList<>(List.of(
            new RegistryData<>(Registries.BIOME, Biome.class, null, Biomes::bootstrap),
            new RegistryData<>(Registries.ENCHANTMENT, Enchantment.class, ENCHANTMENT_CODEC, RegistryDataLoader::vanillaEnchantments),
            new RegistryData<>(Registries.DAMAGE_TYPE, DamageType.class),
            new RegistryData<>(Registries.CONFIGURED_FEATURE, ConfiguredFeature.class),
            new RegistryData<>(Registries.PLACED_FEATURE, PlacedFeature.class),
            new RegistryData<>(Registries.TEMPLATE_POOL, StructureTemplatePool.class),
            new RegistryData<>(Registries.STRUCTURE, Structure.class),
            new RegistryData<>(Registries.STRUCTURE_SET, StructureSet.class),
            new RegistryData<>(Registries.LOOT_TABLE, LootTable.class),
            new RegistryData<>(Registries.DIMENSION, Level.class)));
    private static final ThreadLocal<HolderLookup.Provider> LOADING = new ThreadLocal<>();


    /**
     * Seeds eight enchantments by hand, each of which a data file with the same id replaces in
     * loadRegistry; Minecraft loads its enchantments from the vanilla data pack instead.
     */
    private static void vanillaEnchantments(BiConsumer<ResourceKey<Enchantment>, Enchantment> register) {
        Map<String, Integer> levels = new LinkedHashMap<>();
        levels.put("silk_touch", 1); levels.put("fortune", 3); levels.put("efficiency", 5); levels.put("unbreaking", 3);
        levels.put("looting", 3); levels.put("mending", 1); levels.put("feather_falling", 4); levels.put("depth_strider", 3);
        levels.forEach((name, max) -> register.accept(ResourceKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace(name)),
                new Enchantment(Component.translatable("enchantment.minecraft." + name), max)));
    }

    public static RegistryAccess.Frozen load() { return load(Thread.currentThread().getContextClassLoader() != null ? Thread.currentThread().getContextClassLoader() : RegistryDataLoader.class.getClassLoader()); }

    public static RegistryAccess.Frozen load(ClassLoader loader) {
        Map<String, URL> files = listResources(loader, "data/");
        TagLoader.loadBuiltInTags(files);
        List<Registry<?>> all = new ArrayList<>(BuiltInRegistries.all());
        try {
            for (RegistryData<?> data : WORLDGEN_REGISTRIES) {
                LOADING.set(new RegistryAccess.ImmutableRegistryAccess(all));
                all.add(loadRegistry(data, files));
            }
        } finally {
            LOADING.remove();
        }
        return new RegistryAccess.ImmutableRegistryAccess(all).freeze();
    }

    private static <T> MappedRegistry<T> loadRegistry(RegistryData<T> data, Map<String, URL> files) {
        MappedRegistry<T> registry = new MappedRegistry<>(data.key());
        Map<ResourceKey<T>, T> entries = new LinkedHashMap<>();
        data.builtIn().accept(entries::put);
        String dir = Registries.elementsDirPath(data.key()) + "/";
        List<String> errors = new ArrayList<>();
        for (Map.Entry<String, URL> file : files.entrySet()) {
            Identifier id = elementId(file.getKey(), dir);
            if (id == null) continue;
            Codec<T> codec = data.elementCodec();
            // Files of a registry with no codec are skipped with a note on standard error; in
            // Minecraft every RegistryData carries a codec, so this case does not arise.
            if (codec == null) { System.err.println("[RegistryDataLoader] skipping " + file.getKey() + ": no codec for " + data.key().identifier()); continue; }
            DataResult<T> result = codec.parse(JsonOps.INSTANCE, readJson(file.getValue()));
            result.ifSuccess(v -> entries.put(ResourceKey.create(data.key(), id), v)).ifError(e -> errors.add(file.getKey() + ": " + e.message()));
        }
        if (!errors.isEmpty()) throw new IllegalStateException("Failed to load registry " + data.key().identifier() + ": " + String.join("; ", errors));
        entries.forEach((k, v) -> registry.register(k, v, RegistrationInfo.BUILT_IN));
        TagLoader.loadTags(registry, files);
        registry.freeze();
        return registry;
    }

    private static Identifier elementId(String path, String dir) {
        String[] parts = path.split("/", 3);
        if (parts.length < 3 || !parts[0].equals("data") || !path.endsWith(".json")) return null;
        String rest = parts[2];
        if (!rest.startsWith(dir)) return null;
        return Identifier.tryBuild(parts[1], rest.substring(dir.length(), rest.length() - 5));
    }

    public static JsonElement readJson(URL url) {
        try (InputStream in = url.openStream(); Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read " + url, e);
        }
    }

    public static Map<String, URL> listResources(ClassLoader loader, String prefix) {
        Map<String, URL> found = new TreeMap<>();
        String root = prefix.substring(0, prefix.indexOf('/') < 0 ? prefix.length() : prefix.indexOf('/'));
        try {
            Enumeration<URL> roots = loader.getResources(root);
            while (roots.hasMoreElements()) scan(roots.nextElement(), root, found);
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot list " + prefix + " on the class path", e);
        }
        found.keySet().removeIf(k -> !k.startsWith(prefix));
        return found;
    }

    /**
     * For a path present in more than one class path root, putIfAbsent keeps the first root found,
     * whereas Minecraft lets a higher data pack override a lower one.
     */
    private static void scan(URL url, String root, Map<String, URL> found) throws IOException, URISyntaxException {
        if (url.getProtocol().equals("file")) {
            Path dir = Path.of(url.toURI());
            try (Stream<Path> files = Files.walk(dir)) {
                for (Path file : (Iterable<Path>) files::iterator)
                    if (Files.isRegularFile(file)) found.putIfAbsent(root + "/" + dir.relativize(file).toString().replace('\\', '/'), file.toUri().toURL());
            }
        } else if (url.openConnection() instanceof JarURLConnection connection) {
            URL jarUrl = connection.getJarFileURL();
            try (JarFile jar = new JarFile(Path.of(jarUrl.toURI()).toFile())) {
                for (JarEntry entry : Collections.list(jar.entries()))
                    if (!entry.isDirectory() && entry.getName().startsWith(root + "/")) found.putIfAbsent(entry.getName(), new URL("jar:" + jarUrl + "!/" + entry.getName()));
            }
        }
    }
}
