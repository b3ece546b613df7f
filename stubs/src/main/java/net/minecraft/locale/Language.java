// Stand-in for Minecraft's net.minecraft.locale.Language: the strings of one language's lang files on the class path, injected by the client; until then no key has a translation.
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.RegistryDataLoader;

public class Language {
    private static Language instance = new Language(Map.of());
    private final Map<String, String> storage;

    private Language(Map<String, String> storage) { this.storage = storage; }

    public static Language getInstance() { return instance; }
    public static void inject(Language language) { instance = language; }
    public static Language loadFrom(ClassLoader loader, String code) {
        Map<String, String> storage = new HashMap<>();
        RegistryDataLoader.listResources(loader, "assets/").forEach((path, url) -> {
            if (path.matches("assets/[^/]+/lang/" + code + "\\.json")) RegistryDataLoader.readJson(url).getAsJsonObject().entrySet().forEach(e -> storage.put(e.getKey(), e.getValue().getAsString()));
        });
        return new Language(storage);
    }
    public String getOrDefault(String key, String fallback) { return storage.getOrDefault(key, fallback); }
}
