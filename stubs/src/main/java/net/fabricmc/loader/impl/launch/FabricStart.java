// Stand-in for Fabric Loader's start: reads fabric.mod.json, calls the mod's entrypoints and runs a stand-in server.
package net.fabricmc.loader.impl.launch;

import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.RegistryDataLoader;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.dedicated.DedicatedServer;
import org.spongepowered.asm.mixin.MixinEnvironment;

public final class FabricStart {
    private static ModMetadata mod;

    private FabricStart() {}

    /** Loads the game's content and calls the mod's entrypoints once: "main", and "client" on the client side. */
    public static synchronized ModMetadata load() {
        if (mod != null) return mod;
        Bootstrap.bootStrap();
        mod = ModMetadata.read("fabric.mod.json");
        for (String entrypoint : mod.entrypoints("main")) ((ModInitializer) create(entrypoint)).onInitialize();
        if (MixinAgent.side.equals("client"))
            for (String entrypoint : mod.entrypoints("client")) ((ClientModInitializer) create(entrypoint)).onInitializeClient();
        return mod;
    }

    /** A started stand-in server with its levels, built from the data files on the class path. */
    public static MinecraftServer startServer() {
        load();
        MinecraftServer server = new DedicatedServer(RegistryDataLoader.load(FabricStart.class.getClassLoader()), 0L);
        server.startServer();
        return server;
    }

    static Object create(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException failure) {
            throw new IllegalStateException("Cannot create entrypoint " + className, failure);
        }
    }

    public static void main(String[] args) {
        ModMetadata metadata = load();
        System.out.println("Loaded mod " + metadata.id() + " on the " + MixinAgent.side + " side");
        for (Registry<?> registry : List.of(BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK, BuiltInRegistries.FLUID, BuiltInRegistries.MOB_EFFECT,
                BuiltInRegistries.SOUND_EVENT, BuiltInRegistries.PARTICLE_TYPE, BuiltInRegistries.RECIPE_SERIALIZER, BuiltInRegistries.CREATIVE_MODE_TAB,
                BuiltInRegistries.STRUCTURE_TYPE, BuiltInRegistries.STRUCTURE_PIECE, BuiltInRegistries.FEATURE_TYPE))
            System.out.println("  " + registry.key().identifier() + ": " + registry.keySet().stream().filter(id -> id.getNamespace().equals(metadata.id())).count() + " registered");
        MinecraftServer server = startServer();
        int ticks = args.length > 1 ? Integer.parseInt(args[1]) : 20;
        server.runTicks(ticks);
        System.out.println("Ran " + ticks + " server ticks over " + server.levelKeys().size() + " levels");
        server.stopServer();
        MixinEnvironment.getCurrentEnvironment().audit();
        System.out.println("Mixins applied: " + MixinAgent.applied().size() + " of " + MixinAgent.CONFIGURED.size());
        System.out.println("Stopped cleanly");
    }
}
