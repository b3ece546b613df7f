// Stand-in for Minecraft's ModelRenderProperties.
package net.minecraft.client.renderer.item;
import net.minecraft.client.resources.model.*;
import net.minecraft.world.item.ItemDisplayContext;
public class ModelRenderProperties {
    /**
     * Ignores its arguments and returns empty properties, unlike Minecraft.
     */
    public static ModelRenderProperties fromResolvedModel(ModelBaker baker, ResolvedModel model, TextureSlots textures) { return new ModelRenderProperties(); }
    /**
     * Empty here; Minecraft's version configures the layer.
     */
    public void applyToLayer(ItemStackRenderState.LayerRenderState layer, ItemDisplayContext context) {}
}
