// Stand-in for the loaders' start (Fabric, Quilt, NeoForge): reads the metadata the agent names, calls the mod's entrypoints and runs a stand-in server.
package net.fabricmc.loader.impl.launch;

import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.RegistryDataLoader;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.dedicated.DedicatedServer;
import net.neoforged.fml.ModLoader;
import org.quiltmc.loader.api.ModContainer;
import org.spongepowered.asm.mixin.MixinEnvironment;

public final class FabricStart {
    private static ModMetadata mod;

    private FabricStart() {}

    /** Loads the game's content and calls the entrypoints of the agent's metadata once: Fabric's "main" ("client"), Quilt's "init" ("client_init"), NeoForge's @Mod class. */
    public static synchronized ModMetadata load() {
        if (mod != null) return mod;
        Bootstrap.bootStrap();
        mod = ModMetadata.read(MixinAgent.metadata);
        boolean client = MixinAgent.side.equals("client");
        ModContainer container = new ModContainer() {};
        for (String entrypoint : mod.entrypoints("main")) ((ModInitializer) create(entrypoint)).onInitialize();
        for (String entrypoint : mod.entrypoints("init")) ((org.quiltmc.qsl.base.api.entrypoint.ModInitializer) create(entrypoint)).onInitialize(container);
        if (client) for (String entrypoint : mod.entrypoints("client")) ((ClientModInitializer) create(entrypoint)).onInitializeClient();
        if (client) for (String entrypoint : mod.entrypoints("client_init")) ((org.quiltmc.qsl.base.api.entrypoint.client.ClientModInitializer) create(entrypoint)).onInitializeClient(container);
        if (MixinAgent.metadata.endsWith(".toml")) ModLoader.load(mod.id());
        if (client) new Minecraft(RegistryDataLoader.load(FabricStart.class.getClassLoader()));
        return mod;
    }

    /** A started stand-in server with its levels, built from the data files on the class path. */
    public static MinecraftServer startServer() {
        load();
        MinecraftServer server = new DedicatedServer(RegistryDataLoader.load(FabricStart.class.getClassLoader()), 0L);
        server.startServer();
        return server;
    }

    /** The stand-in client with its level and player, started after the mod's entrypoints ran. */
    public static Minecraft startClient() {
        load();
        return Minecraft.getInstance();
    }

    /**
     * Only a plain class name with a no-argument constructor works here, unlike Fabric Loader's
     * default adapter, which also accepts the "Class::field" and "Class::method" forms.
     */
    static Object create(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException failure) {
            throw new IllegalStateException("Cannot create entrypoint " + className, failure);
        }
    }

    public static void main(String[] args) {
        ModMetadata metadata = load();
        System.out.println("Loaded mod " + metadata.id() + " from " + MixinAgent.metadata + " on the " + MixinAgent.side + " side");
        for (Registry<?> registry : List.of(BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK, BuiltInRegistries.FLUID, BuiltInRegistries.MOB_EFFECT,
                BuiltInRegistries.SOUND_EVENT, BuiltInRegistries.PARTICLE_TYPE, BuiltInRegistries.RECIPE_SERIALIZER, BuiltInRegistries.CREATIVE_MODE_TAB,
                BuiltInRegistries.STRUCTURE_TYPE, BuiltInRegistries.STRUCTURE_PIECE, BuiltInRegistries.FEATURE_TYPE))
            System.out.println("  " + registry.key().identifier() + ": " + registry.keySet().stream().filter(id -> id.getNamespace().equals(metadata.id())).count() + " registered");
        MinecraftServer server = startServer();
        int ticks = args.length > 1 ? Integer.parseInt(args[1]) : 20;
        server.runTicks(ticks);
        System.out.println("Ran " + ticks + " server ticks over " + server.levelKeys().size() + " levels");
        server.stopServer();
        if (MixinAgent.side.equals("client")) {
            Minecraft client = startClient();
            client.runTick(true);
            client.runTick(true);
            System.out.println("Client rendered 2 frames: " + client.particleEngine.providers.size() + " particle providers, " + client.levelRenderer.submitNodeStorage.nodes.size() + " nodes submitted");
            client.stop();
        }
        MixinEnvironment.getCurrentEnvironment().audit();
        System.out.println("Mixins applied: " + MixinAgent.applied().size() + " of " + MixinAgent.CONFIGURED.size());
        System.out.println("Stopped cleanly");
    }
}
