// Stand-in for Minecraft's HumanoidArmorLayer.
package net.minecraft.client.renderer.entity.layers;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
public class HumanoidArmorLayer<S extends HumanoidRenderState, M extends HumanoidModel<S>, A extends HumanoidModel<S>> extends RenderLayer<S, M> {
    public HumanoidArmorLayer(RenderLayerParent<S, M> renderer) { super(renderer); }
    /**
     * Empty here, so no armor is submitted, unlike Minecraft.
     */
    @Override public void submit(PoseStack pose, SubmitNodeCollector nodes, int light, S state, float yRot, float xRot) {}
}
