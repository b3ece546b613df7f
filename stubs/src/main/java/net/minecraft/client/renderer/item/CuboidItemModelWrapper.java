// Stand-in for Minecraft's CuboidItemModelWrapper.
package net.minecraft.client.renderer.item;
import com.mojang.math.Transformation;
import java.util.*;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.resources.Identifier;
import org.joml.*;
public final class CuboidItemModelWrapper {
    public static Vector3fc[] computeExtents(List<BakedQuad> quads) {
        Vector3f min = new Vector3f(Float.MAX_VALUE), max = new Vector3f(-Float.MAX_VALUE);
        for (BakedQuad q : quads) for (Vector3fc p : List.of(q.position0(), q.position1(), q.position2(), q.position3())) { min.min(p); max.max(p); }
        return new Vector3fc[] {min, max};
    }
    public record Unbaked(Identifier model, Optional<Transformation> transformation) implements ItemModel.Unbaked {}
}
