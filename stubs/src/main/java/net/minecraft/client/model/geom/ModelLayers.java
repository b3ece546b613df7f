// Stand-in for Minecraft's ModelLayers.
package net.minecraft.client.model.geom;
import net.minecraft.resources.Identifier;
/**
 * Holds only three layers; Minecraft defines many more.
 */
public final class ModelLayers {
    public static final ModelLayerLocation PLAYER = new ModelLayerLocation(Identifier.withDefaultNamespace("player"), "main");
    public static final ModelLayerLocation PLAYER_SLIM = new ModelLayerLocation(Identifier.withDefaultNamespace("player_slim"), "main");
    public static final ModelLayerLocation SHULKER_BOX = new ModelLayerLocation(Identifier.withDefaultNamespace("shulker_box"), "main");
}
