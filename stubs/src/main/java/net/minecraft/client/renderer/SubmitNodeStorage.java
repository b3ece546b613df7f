// Stand-in for Minecraft's SubmitNodeStorage.
package net.minecraft.client.renderer;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.geometry.ItemQuads;
import net.minecraft.world.item.ItemDisplayContext;
import org.joml.Matrix4f;
public class SubmitNodeStorage implements SubmitNodeCollector {
    public record Node(String kind, Matrix4f pose, Object what, RenderType type, int light, int outline, Object extra) {}
    /**
     * Every submission lands in this one flat list, where Minecraft batches submissions for
     * drawing; overlay, sprite, display context and foil arguments are dropped.
     */
    public final List<Node> nodes = new ArrayList<>();
    private void add(String kind, PoseStack pose, Object what, RenderType type, int light, int outline, Object extra) { nodes.add(new Node(kind, new Matrix4f(pose.last().pose()), what, type, light, outline, extra)); }
    @Override public <S> void submitModel(Model<? super S> model, S state, PoseStack pose, RenderType type, int light, int overlay, int outline) { model.setupAnim(state); add("model", pose, model, type, light, outline, state); }
    @Override public void submitModelPart(ModelPart part, PoseStack pose, RenderType type, int light, int overlay, TextureAtlasSprite sprite, int color, int outline) { add("part", pose, part, type, light, outline, color); }
    @Override public void submitItem(PoseStack pose, ItemDisplayContext context, int light, int overlay, int outline, int[] tints, ItemQuads quads, ItemStackRenderState.FoilType foil) { add("item", pose, quads, null, light, outline, tints); }
    @Override public void submitLeash(PoseStack pose, EntityRenderState.LeashState leash) { add("leash", pose, leash, null, 0, 0, null); }
}
