// Stand-in for Minecraft's ItemStackRenderState.
package net.minecraft.client.renderer.item;
import com.mojang.blaze3d.vertex.PoseStack;
import it.unimi.dsi.fastutil.ints.*;
import java.util.*;
import java.util.function.Supplier;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.resources.model.geometry.ItemQuads;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.phys.AABB;
import org.joml.*;
public class ItemStackRenderState {
    ItemDisplayContext displayContext = ItemDisplayContext.NONE;
    public final List<LayerRenderState> layers = new ArrayList<>();
    public final List<Object> modelIdentity = new ArrayList<>();
    public boolean animated;
    public boolean isEmpty() { return layers.isEmpty(); }
    public void clear() { layers.clear(); modelIdentity.clear(); animated = false; }
    public LayerRenderState newLayer() { LayerRenderState layer = new LayerRenderState(); layers.add(layer); return layer; }
    public void appendModelIdentityElement(Object element) { modelIdentity.add(element); }
    public void setAnimated() { animated = true; }
    public AABB getModelBoundingBox() {
        AABB box = new AABB(-0.5, -0.5, -1 / 32.0, 0.5, 0.5, 1 / 32.0);
        // Each layer with extents replaces the box, so the last one wins; Minecraft merges the
        // extents of all layers.
        for (LayerRenderState l : layers) if (l.extents != null) { Vector3fc[] e = l.extents.get(); box = new AABB(e[0].x(), e[0].y(), e[0].z(), e[1].x(), e[1].y(), e[1].z()); }
        return box;
    }
    public void submit(PoseStack pose, SubmitNodeCollector nodes, int light, int overlay, int outline) { for (LayerRenderState l : layers) l.submit(pose, nodes, light, overlay, outline); }
    public enum FoilType { NONE, STANDARD, SPECIAL }
    public class LayerRenderState {
        public Matrix4fc localTransform = new Matrix4f();
        public Supplier<Vector3fc[]> extents;
        public Material.Baked particle;
        public FoilType foilType = FoilType.NONE;
        public ItemQuads quads;
        private final IntList tints = new IntArrayList();
        public void setLocalTransform(Matrix4fc transform) { localTransform = transform; }
        public void setExtents(Supplier<Vector3fc[]> extents) { this.extents = extents; }
        public void setParticleMaterial(Material.Baked particle) { this.particle = particle; }
        public void setFoilType(FoilType foil) { foilType = foil; }
        public void setQuads(ItemQuads quads) { this.quads = quads; }
        public IntList tintLayers() { return tints; }
        void submit(PoseStack pose, SubmitNodeCollector nodes, int light, int overlay, int outline) {
            pose.pushPose();
            pose.last().pose().mul(localTransform);
            nodes.submitItem(pose, displayContext, light, overlay, outline, tints.stream().mapToInt(Integer::intValue).toArray(), quads, foilType);
            pose.popPose();
        }
    }
}
