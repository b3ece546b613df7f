// Stand-in for Minecraft's TextureManager.
package net.minecraft.client.renderer.texture;
import java.util.*;
import net.minecraft.resources.Identifier;
public class TextureManager {
    private final Map<Identifier, AbstractTexture> textures = new LinkedHashMap<>();
    public void register(Identifier id, AbstractTexture texture) { AbstractTexture old = textures.put(id, texture); if (old != null && old != texture) old.close(); }
    public void release(Identifier id) { AbstractTexture old = textures.remove(id); if (old != null) old.close(); }
    /**
     * An unknown id gives null here; Minecraft loads and registers a texture for it.
     */
    public AbstractTexture getTexture(Identifier id) { return textures.get(id); }
}
