// Stand-in for Minecraft's CubeDefinition.
package net.minecraft.client.model.geom.builders;
import net.minecraft.client.model.geom.ModelPart;
public record CubeDefinition(float x, float y, float z, float w, float h, float d) {
    /**
     * Texture size is ignored here.
     */
    public ModelPart.Cube bake(int textureWidth, int textureHeight) { return new ModelPart.Cube(x, y, z, x + w, y + h, z + d); }
}
