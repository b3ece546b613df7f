// Stand-in for Minecraft's RenderTypes.
package net.minecraft.client.renderer.rendertype;
import net.minecraft.resources.Identifier;
public final class RenderTypes {
    /**
     * Keeps only a name and a texture; Minecraft builds full render state.
     */
    public static RenderType entityCutoutCull(Identifier texture) { return new RenderType("entity_cutout_cull", texture); }
    public static RenderType entityCutoutNoCull(Identifier texture) { return new RenderType("entity_cutout_no_cull", texture); }
    public static RenderType armorCutoutNoCullGlint(Identifier texture) { return new RenderType("armor_cutout_no_cull_glint", texture); }
    public static RenderType entityTranslucent(Identifier texture) { return new RenderType("entity_translucent", texture); }
}
