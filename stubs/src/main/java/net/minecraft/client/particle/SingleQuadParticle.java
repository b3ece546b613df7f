// Stand-in for Minecraft's SingleQuadParticle.
package net.minecraft.client.particle;
import java.util.List;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
public abstract class SingleQuadParticle extends Particle {
    protected float quadSize, rCol = 1, gCol = 1, bCol = 1, alpha = 1, roll, oRoll;
    protected TextureAtlasSprite sprite;
    protected SingleQuadParticle(ClientLevel level, double x, double y, double z, TextureAtlasSprite sprite) { super(level, x, y, z); this.sprite = sprite; quadSize = 0.1F; }
    protected void setColor(float r, float g, float b) { rCol = r; gCol = g; bCol = b; }
    protected void setSprite(TextureAtlasSprite sprite) { this.sprite = sprite; }
    public void setSpriteFromAge(SpriteSet sprites) { if (!removed) setSprite(sprites.get(age, lifetime)); }
    protected abstract Layer getLayer();
    /**
     * Takes the current position and roll as they are, while Minecraft's extract blends them with
     * the previous tick by partial tick.
     */
    public void extract(List<Quad> quads) { quads.add(new Quad(x, y, z, quadSize, rCol, gCol, bCol, alpha, roll, sprite, getLayer())); }
    public record Quad(double x, double y, double z, float size, float r, float g, float b, float a, float roll, TextureAtlasSprite sprite, Layer layer) {}
    public enum Layer { OPAQUE, TRANSLUCENT }
}
