// Stand-in for Minecraft's net.minecraft.world.item.crafting.RecipeManager: only what the mod uses (recipes read from data/<ns>/recipe/*.json on the class path).
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/**
 * Recipes come from add or loadFromClasspath into an insertion-ordered map, not from Minecraft's
 * resource reload, and a later add with the same key replaces the earlier one.
 */
public class RecipeManager implements RecipeAccess {
    private final HolderLookup.Provider registries;
    private final Map<ResourceKey<Recipe<?>>, RecipeHolder<?>> recipes = new LinkedHashMap<>();

    public RecipeManager(HolderLookup.Provider registries) { this.registries = registries; }


    public void add(RecipeHolder<?> holder) { recipes.put(holder.id(), holder); }



    @SuppressWarnings("unchecked")
    public <I extends RecipeInput, T extends Recipe<I>> Stream<RecipeHolder<T>> recipesFor(RecipeType<T> type, I input, Level level) {
        if (input.isEmpty()) return Stream.empty();
        return recipes.values().stream().filter(holder -> holder.value().getType() == type).map(holder -> (RecipeHolder<T>) holder)
                .filter(holder -> holder.value().matches(input, level));
    }

    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
        return recipesFor(type, input, level).findFirst();
    }

    @SuppressWarnings("unchecked")
    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level, ResourceKey<Recipe<?>> lastRecipe) {
        if (lastRecipe != null) {
            RecipeHolder<?> last = recipes.get(lastRecipe);
            if (last != null && last.value().getType() == type && ((RecipeHolder<T>) last).value().matches(input, level)) return Optional.of((RecipeHolder<T>) last);
        }
        return getRecipeFor(type, input, level);
    }

    public static RecipeHolder<?> fromJson(Identifier id, JsonElement json) {
        // A recipe that fails to decode throws here and aborts the whole load, whereas Minecraft
        // logs the error and skips that recipe.
        Recipe<?> recipe = Recipe.CODEC.parse(JsonOps.INSTANCE, json).getOrThrow(message -> new IllegalStateException("Recipe " + id + ": " + message));
        return new RecipeHolder<>(Recipe.key(id), recipe);
    }

    public RecipeManager loadFromClasspath(ClassLoader loader) {
        Map<Identifier, JsonElement> found = new TreeMap<>(java.util.Comparator.comparing(Identifier::toString));
        try {
            Enumeration<URL> roots = loader.getResources("data");
            while (roots.hasMoreElements()) scan(roots.nextElement(), found);
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot list recipes", e);
        }
        found.forEach((id, json) -> add(fromJson(id, json)));
        return this;
    }

    private static void scan(URL root, Map<Identifier, JsonElement> found) throws IOException, URISyntaxException {
        if (root.getProtocol().equals("file")) {
            Path data = Path.of(root.toURI());
            try (Stream<Path> files = Files.walk(data)) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    String relative = data.relativize(file).toString().replace('\\', '/');
                    if (Files.isRegularFile(file)) try (Reader reader = Files.newBufferedReader(file)) { accept(relative, reader, found); }
                }
            }
        } else if (root.openConnection() instanceof JarURLConnection connection) {
            try (JarFile jar = new JarFile(Path.of(connection.getJarFileURL().toURI()).toFile())) {
                for (JarEntry entry : Collections.list(jar.entries())) {
                    if (entry.isDirectory() || !entry.getName().startsWith("data/")) continue;
                    try (Reader reader = new InputStreamReader(jar.getInputStream(entry), StandardCharsets.UTF_8)) { accept(entry.getName().substring(5), reader, found); }
                }
            }
        }
    }

    private static void accept(String relative, Reader reader, Map<Identifier, JsonElement> found) {
        String[] parts = relative.split("/", 3);
        if (parts.length < 3 || !parts[1].equals("recipe") || !parts[2].endsWith(".json")) return;
        found.putIfAbsent(Identifier.fromNamespaceAndPath(parts[0], parts[2].substring(0, parts[2].length() - 5)), JsonParser.parseReader(reader));
    }

    public HolderLookup.Provider registries() { return registries; }
}
