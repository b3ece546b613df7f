// Stand-in for Minecraft's net.minecraft.server.MinecraftServer: only what the mod uses.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public abstract class MinecraftServer {
    private final RegistryAccess.Frozen registryAccess;
    private final long seed;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final GameRules gameRules = new GameRules();
    private final StructureTemplateManager structureTemplateManager = new StructureTemplateManager();
    private RecipeManager recipeManager;
    private int tickCount;

    protected MinecraftServer(RegistryAccess.Frozen registryAccess, long seed) { this.registryAccess = registryAccess; this.seed = seed; BiomeModifications.apply(registryAccess); }

    public RegistryAccess.Frozen registryAccess() { return registryAccess; }
    public PlayerList getPlayerList() { return playerList; }
    public GameRules getGameRules() { return gameRules; }
    public int getTickCount() { return tickCount; }
    public RecipeManager getRecipeManager() { return recipeManager; }
    public StructureTemplateManager getStructureTemplateManager() { return structureTemplateManager; }
    public Iterable<ServerLevel> getAllLevels() { return levels.values(); }
    public Set<ResourceKey<Level>> levelKeys() { return levels.keySet(); }
    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }

    /**
     * Only the overworld is created here, while Minecraft creates a level for every configured
     * dimension.
     */
    public void startServer() {
        recipeManager = new RecipeManager(registryAccess).loadFromClasspath(MinecraftServer.class.getClassLoader());
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(this);
        NeoForge.EVENT_BUS.post(new ServerStartingEvent(this));
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD, seed));
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
    }

    public void tickServer(BooleanSupplier hasTimeLeft) {
        tickCount++;
        for (ServerLevel level : getAllLevels()) level.tick(hasTimeLeft);
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }

    /**
     * Minecraft has no such helper; each call runs tickServer with a supplier that always reports
     * time left.
     */
    public void runTicks(int count) { for (int i = 0; i < count; i++) tickServer(() -> true); }

    /**
     * Nothing is saved here, whereas Minecraft's stopServer also saves players and all chunks
     * before the levels close.
     */
    public void stopServer() {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent(this));
        playerList.removeAll();
        for (ServerLevel level : getAllLevels()) level.unload();
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
        NeoForge.EVENT_BUS.post(new ServerStoppedEvent(this));
    }
}
