// Stand-in for Minecraft's AbstractBoatRenderer.
package net.minecraft.client.renderer.entity;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.BoatRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;
public abstract class AbstractBoatRenderer extends EntityRenderer<AbstractBoat, BoatRenderState> {
    @Override public BoatRenderState createRenderState() { return new BoatRenderState(); }
    @Override public void extractRenderState(AbstractBoat boat, BoatRenderState state, float partialTick) { super.extractRenderState(boat, state, partialTick); }
    @Override public void submit(BoatRenderState state, PoseStack pose, SubmitNodeCollector nodes, CameraRenderState camera) {
        pose.pushPose();
        pose.translate(0.0F, 0.375F, 0.0F);
        pose.scale(-1.0F, -1.0F, 1.0F);
        // Popped before anything is submitted, so only leashes are submitted; Minecraft submits
        // the boat model here.
        pose.popPose();
        super.submit(state, pose, nodes, camera);
    }
}
