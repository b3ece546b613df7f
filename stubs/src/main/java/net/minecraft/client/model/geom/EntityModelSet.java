// Stand-in for Minecraft's EntityModelSet.
package net.minecraft.client.model.geom;
import java.util.*;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
public class EntityModelSet {
    /**
     * Each layer but the shulker box gets player parts here, while the game bakes the definition
     * registered for that layer.
     */
    public ModelPart bakeLayer(ModelLayerLocation layer) {
        Map<String, ModelPart> parts = new LinkedHashMap<>();
        if (layer == ModelLayers.SHULKER_BOX) {
            part(parts, "base", 0, 24, 0, -8, -8, -8, 16, 8, 16);
            part(parts, "lid", 0, 24, 0, -8, -16, -8, 16, 12, 16);
        } else {
            float arm = layer == ModelLayers.PLAYER_SLIM ? 3 : 4;
            for (String s : new String[] {"head", "hat"}) part(parts, s, 0, 0, 0, -4, -8, -4, 8, 8, 8);
            for (String s : new String[] {"body", "jacket"}) part(parts, s, 0, 0, 0, -4, 0, -2, 8, 12, 4);
            for (String s : new String[] {"right_arm", "right_sleeve"}) part(parts, s, -5, 2, 0, 1 - arm, -2, -2, arm, 12, 4);
            for (String s : new String[] {"left_arm", "left_sleeve"}) part(parts, s, 5, 2, 0, -1, -2, -2, arm, 12, 4);
            for (String s : new String[] {"right_leg", "right_pants"}) part(parts, s, -1.9F, 12, 0, -2, 0, -2, 4, 12, 4);
            for (String s : new String[] {"left_leg", "left_pants"}) part(parts, s, 1.9F, 12, 0, -2, 0, -2, 4, 12, 4);
        }
        return new ModelPart(List.of(), parts);
    }
    private static void part(Map<String, ModelPart> parts, String name, float px, float py, float pz, float x, float y, float z, float w, float h, float d) {
        ModelPart part = new ModelPart(CubeListBuilder.create().addBox(x, y, z, w, h, d).getCubes().stream().map(c -> c.bake(64, 64)).toList(), Map.of());
        part.setInitialPose(PartPose.offset(px, py, pz));
        parts.put(name, part);
    }
}
