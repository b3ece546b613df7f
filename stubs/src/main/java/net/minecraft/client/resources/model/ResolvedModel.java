// Stand-in for Minecraft's ResolvedModel.
package net.minecraft.client.resources.model;
import net.minecraft.client.resources.model.geometry.*;
public interface ResolvedModel {
    String debugName();
    UnbakedGeometry getTopGeometry();
    TextureSlots getTopTextureSlots();
    QuadCollection bakeTopGeometry(TextureSlots textures, ModelBaker baker, ModelState state);
}
