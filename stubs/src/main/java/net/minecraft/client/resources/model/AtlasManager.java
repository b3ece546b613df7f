// Stand-in for Minecraft's AtlasManager.
package net.minecraft.client.resources.model;
import com.mojang.blaze3d.platform.NativeImage;
import java.io.InputStream;
import java.util.*;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.sprite.SpriteId;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;
public class AtlasManager {
    private final Map<SpriteId, TextureAtlasSprite> sprites = new HashMap<>();
    /**
     * Loads each sprite lazily from its own PNG rather than a stitched atlas; any failure gives a
     * blank 16x16 missingno sprite.
     */
    public TextureAtlasSprite get(SpriteId id) { return sprites.computeIfAbsent(id, s -> load(s.texture(), "textures/")); }
    public static TextureAtlasSprite load(Identifier t, String dir) {
        try (InputStream in = new ResourceManager().open(Identifier.fromNamespaceAndPath(t.getNamespace(), dir + t.getPath() + ".png"))) {
            return new TextureAtlasSprite(t, NativeImage.read(in));
        } catch (Exception missing) { return new TextureAtlasSprite(Identifier.withDefaultNamespace("missingno"), new NativeImage(16, 16, true)); }
    }
}
