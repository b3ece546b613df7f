// Stand-in for Minecraft's Minecraft.
package net.minecraft.client;
import com.mojang.authlib.GameProfile;
import java.util.UUID;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.model.*;
import net.minecraft.core.RegistryAccess;
import net.minecraft.locale.Language;
import net.minecraft.server.packs.resources.ResourceManager;
public class Minecraft {
    private static Minecraft instance;
    public final ResourceManager resourceManager = new ResourceManager();
    public final AtlasManager atlasManager = new AtlasManager();
    public final ModelManager modelManager = new ModelManager();
    public final TextureManager textureManager = new TextureManager();
    public final BlockColors blockColors = new BlockColors();
    public final EntityModelSet entityModels = new EntityModelSet();
    public final ItemModelResolver itemModelResolver = new ItemModelResolver(modelManager);
    public final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    public final ParticleEngine particleEngine = new ParticleEngine(resourceManager);
    public final LevelRenderer levelRenderer = new LevelRenderer(this);
    public final MultiPlayerGameMode gameMode = new MultiPlayerGameMode(this);
    public ClientLevel level;
    public LocalPlayer player;
    public ClientPacketListener connection;
    public boolean shiftDown;
    /**
     * A level and a player exist as soon as this is built, unlike the game, where both stay null
     * until a world is joined.
     */
    public Minecraft(RegistryAccess registries) {
        instance = this;
        Language.inject(Language.loadFrom(Minecraft.class.getClassLoader(), "en_us"));
        level = new ClientLevel(registries);
        connection = new ClientPacketListener();
        player = new LocalPlayer(this, level, new GameProfile(UUID.randomUUID(), "player"));
        level.addFreshEntity(player);
        new ModelBakery().bakeItemModels(modelManager);
    }
    public static Minecraft getInstance() { return instance; }
    public boolean hasShiftDown() { return shiftDown; }
    public ItemModelResolver getItemModelResolver() { return itemModelResolver; }
    public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }
    public EntityModelSet getEntityModels() { return entityModels; }
    public ModelManager getModelManager() { return modelManager; }
    public TextureManager getTextureManager() { return textureManager; }
    public ClientPacketListener getConnection() { return connection; }
    public BlockColors getBlockColors() { return blockColors; }
    public ResourceManager getResourceManager() { return resourceManager; }
    public AtlasManager getAtlasManager() { return atlasManager; }
    /**
     * Runs the task at once on the calling thread, while the game queues a task that comes from
     * another thread.
     */
    public void execute(Runnable task) { task.run(); }
    public void runTick(boolean render) { particleEngine.tick(); if (render) levelRenderer.renderLevel(); }
    public void disconnect() { ClientPacketListener old = connection; connection = null; net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(old, this); }
    public void stop() { net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents.CLIENT_STOPPING.invoker().onClientStopping(this); }
}
