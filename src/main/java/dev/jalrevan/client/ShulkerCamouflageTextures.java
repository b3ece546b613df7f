/*
 * Turns the particle sprite of the block under a shulker into a generated shell texture id, or
 * null when none can be made. texture() binds the cache to the current model set and level, and
 * empties it when either changes. Textures are keyed by sprite and tint in a bounded slot pool.
 * The pool's frame counter advances at the end of each main level render. Disconnect and
 * client-stop handlers queue clears, and each clear proceeds only if the ownership it captured is
 * still current.
 */
package dev.jalrevan.client;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.systems.RenderSystem;

import dev.jalrevan.JalreVan;
import dev.jalrevan.ShulkerCamouflage;
import dev.jalrevan.mixin.ShulkerSpriteContentsAccessor;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockState;

/** Owns the bounded shulker textures generated from loaded Minecraft sprites. */
public final class ShulkerCamouflageTextures {
    public static final int MAX_TEXTURES = 256;
    /**
     * Blocks that share a sprite and tint reuse one texture.
     */
    private record Key(Identifier sprite, int tint) {}
    private static final ShulkerTextureSlots<Key, Identifier> CACHE = new ShulkerTextureSlots<>(
            MAX_TEXTURES,
            id -> Minecraft.getInstance().getTextureManager().release(id)
    );
    /**
     * Weak references allow identity checks without keeping an old model set, level or connection
     * alive; a collected referent reads as null.
     */
    private static final class Ownership {
        final WeakReference<Object> generation;
        final WeakReference<ClientLevel> world;
        final WeakReference<ClientPacketListener> connection;
        Ownership(Object generation, ClientLevel world, ClientPacketListener connection) {
            this.generation = new WeakReference<>(generation);
            this.world = new WeakReference<>(world);
            this.connection = new WeakReference<>(connection);
        }
    }
    /**
     * Starts all-null, so the first texture() call with a non-null model set rebinds.
     */
    private static volatile Ownership ownership = new Ownership(null, null, null);
    private static NativeImage vanillaShell;
    /**
     * Set after a failed read, so later calls skip retrying until the next clear.
     */
    private static boolean missingVanilla;
    private static boolean registered;

    private ShulkerCamouflageTextures() {}

    /**
     * Each listener is added once; END_MAIN advances the frame counter that eviction checks.
     */
    public static void register() {
        if (registered) return;
        registered = true;
        LevelRenderEvents.END_MAIN.register((LevelRenderContext context) -> CACHE.finishFrame());
        ClientPlayConnectionEvents.DISCONNECT.register(ShulkerCamouflageTextures::disconnect);
        ClientLifecycleEvents.CLIENT_STOPPING.register(client -> clear());
    }

    /**
     * Returns null for blocks without support material, missingno sprites, an unreadable vanilla
     * shell, a closed source image, or a full pool with nothing evictable.
     */
    public static Identifier texture(ClientLevel level, BlockPos support) {
        Minecraft client = Minecraft.getInstance();
        Object currentGeneration = client.getModelManager().getBlockStateModelSet();
        // The cache is cleared before the new owners are recorded; this clear asserts the render
        // thread, so texture() must be called there.
        if (ownership.generation.get() != currentGeneration || ownership.world.get() != level) {
            clearOnRenderThread();
            ownership = new Ownership(currentGeneration, level, client.getConnection());
        }
        BlockState block = level.getBlockState(support);
        if (!ShulkerCamouflage.hasSupportMaterial(block)) return null;
        SpriteContents sprite = client.getModelManager().getBlockStateModelSet().get(block)
                .particleMaterial().sprite().contents();
        if (sprite.name().getPath().equals("missingno")) return null;
        BlockTintSource tintSource = client.getBlockColors().getTintSource(block, 0);
        // With no tint source the tint is -1 (all channels 255), which multiply leaves unchanged:
        // 200*255/255 = 200.
        int tint = tintSource == null
                ? -1
                : tintSource.colorAsTerrainParticle(block, level, support);
        Key key = new Key(sprite.name(), tint);
        Identifier existing = CACHE.get(key);
        if (existing != null) return existing;
        if (missingVanilla) return null;
        if (vanillaShell == null) {
            try (InputStream input = client.getResourceManager()
                    .open(Identifier.withDefaultNamespace("textures/entity/shulker/shulker.png"))) {
                vanillaShell = NativeImage.read(input);
            } catch (IOException failure) {
                missingVanilla = true;
                return null;
            }
        }
        NativeImage original = ((ShulkerSpriteContentsAccessor) sprite).cq$originalImage();
        if (original.isClosed()) return null;
        int frame = sprite.getUniqueFrames().isEmpty() ? 0 : sprite.getUniqueFrames().getInt(0);
        // Any eviction inside getOrCreate releases the old texture before this factory registers a
        // new one under the same slot id.
        return CACHE.getOrCreate(key, slot -> {
            NativeImage pixels = ShulkerShellTexture.compose(
                    original,
                    sprite.width(),
                    sprite.height(),
                    frame,
                    tint,
                    vanillaShell
            );
            Identifier id = JalreVan.id("dynamic/shulker_shell_" + slot);
            client.getTextureManager().register(id, new DynamicTexture(
                    () -> "Carry & Quarry shulker shell " + key.sprite(),
                    pixels
            ));
            return id;
        });
    }

    /** Number of cached textures currently uploaded. */
    public static int size() {
        return CACHE.size();
    }

    /** Number of client frames that have completed since the cache was last cleared. */
    public static long completedFrames() {
        return CACHE.frame();
    }

    static void disconnect(ClientPacketListener handler, Minecraft client) {
        client.execute(disconnectCleanup(handler));
    }

    /**
     * The task clears only if the captured ownership belonged to this handler and texture() has
     * not rebound since, so a late disconnect task leaves a newer level's cache alone.
     */
    static Runnable disconnectCleanup(ClientPacketListener handler) {
        Ownership expected = ownership;
        return () -> {
            if (handler != null && expected.connection.get() == handler
                    && ownership == expected) {
                clearOnRenderThread();
            }
        };
    }

    /**
     * Clears only if ownership is unchanged when the queued task runs; a rebind in between has
     * already cleared and claimed the cache.
     */
    public static void clear() {
        Ownership expected = ownership;
        Minecraft.getInstance().execute(() -> {
            if (ownership == expected) clearOnRenderThread();
        });
    }

    /**
     * Resetting ownership forces the next texture() call to rebind, and dropping the latch lets
     * the vanilla shell load be retried.
     */
    private static void clearOnRenderThread() {
        RenderSystem.assertOnRenderThread();
        CACHE.clear();
        if (vanillaShell != null) vanillaShell.close();
        vanillaShell = null;
        missingVanilla = false;
        ownership = new Ownership(null, null, null);
    }
}
