// Stand-in for Minecraft's CubeListBuilder.
package net.minecraft.client.model.geom.builders;
import java.util.*;
public class CubeListBuilder {
    private final List<CubeDefinition> cubes = new ArrayList<>();
    public static CubeListBuilder create() { return new CubeListBuilder(); }
    /**
     * Texture offset and mirroring are ignored in this stub.
     */
    public CubeListBuilder texOffs(int u, int v) { return this; }
    public CubeListBuilder mirror(boolean mirror) { return this; }
    public CubeListBuilder addBox(float x, float y, float z, float w, float h, float d) { cubes.add(new CubeDefinition(x, y, z, w, h, d)); return this; }
    public List<CubeDefinition> getCubes() { return List.copyOf(cubes); }
}
