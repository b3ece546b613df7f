// Stand-in for NeoForge's FML mod loader: constructs the @Mod class of the mod beside neoforge.mods.toml, then starts the game bus.
package net.neoforged.fml;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

public final class ModLoader {
    public static void load(String modId) {
        try {
            Path root = Path.of(ClassLoader.getSystemResource("META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
            List<Path> classes;
            try (Stream<Path> files = Files.walk(root)) { classes = files.filter(file -> file.toString().endsWith(".class")).toList(); }
            for (Path file : classes) {
                if (!new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1).contains("Lnet/neoforged/fml/common/Mod;")) continue;
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".").replaceFirst("\\.class$", "");
                Class<?> type = Class.forName(name, false, ClassLoader.getSystemClassLoader());
                Mod mod = type.getAnnotation(Mod.class);
                // Only a no-argument constructor is used; NeoForge's loader can also pass the mod
                // bus or container to constructors declaring them.
                if (mod != null && mod.value().equals(modId)) type.getDeclaredConstructor().newInstance();
            }
        } catch (Exception failure) {
            throw new IllegalStateException("Cannot construct the mod " + modId, failure);
        }
        NeoForge.EVENT_BUS.start();
    }
}
