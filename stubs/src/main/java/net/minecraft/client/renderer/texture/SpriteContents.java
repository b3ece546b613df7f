// Stand-in for Minecraft's SpriteContents.
package net.minecraft.client.renderer.texture;
import com.mojang.blaze3d.platform.NativeImage;
import it.unimi.dsi.fastutil.ints.IntList;
import net.minecraft.resources.Identifier;
public class SpriteContents {
    private final Identifier name;
    private final NativeImage originalImage;
    public SpriteContents(Identifier name, NativeImage image) { this.name = name; this.originalImage = image; }
    public Identifier name() { return name; }
    public int width() { return originalImage == null ? 16 : originalImage.getWidth(); }
    public int height() { return originalImage == null ? 16 : originalImage.getHeight(); }
    /**
     * Always empty here; Minecraft lists the sprite's animation frames.
     */
    public IntList getUniqueFrames() { return IntList.of(); }
}
