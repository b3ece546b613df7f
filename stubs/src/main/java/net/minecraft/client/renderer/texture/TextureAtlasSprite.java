// Stand-in for Minecraft's TextureAtlasSprite.
package net.minecraft.client.renderer.texture;
import com.mojang.blaze3d.platform.*;
import net.minecraft.resources.Identifier;
public class TextureAtlasSprite {
    private final SpriteContents contents;
    public TextureAtlasSprite(Identifier name, NativeImage image) { contents = new SpriteContents(name, image); }
    public SpriteContents contents() { return contents; }
    public Transparency transparency() { return Transparency.NONE; }
    /**
     * Returns u unchanged, where Minecraft maps it into the atlas.
     */
    public float getU(float u) { return u; }
    public float getV(float v) { return v; }
}
