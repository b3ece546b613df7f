// Stand-in for Minecraft's HumanoidModel.
package net.minecraft.client.model;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.world.entity.HumanoidArm;
/**
 * Doesn't override setupAnim, so there is no head turn or limb swing, unlike Minecraft's
 * HumanoidModel.
 */
public class HumanoidModel<T extends HumanoidRenderState> extends EntityModel<T> {
    public final ModelPart head, hat, body, rightArm, leftArm, rightLeg, leftLeg;
    public HumanoidModel(ModelPart root) {
        super(root);
        head = root.getChild("head"); hat = root.getChild("hat"); body = root.getChild("body"); rightArm = root.getChild("right_arm");
        leftArm = root.getChild("left_arm"); rightLeg = root.getChild("right_leg"); leftLeg = root.getChild("left_leg");
    }
    public ModelPart getArm(HumanoidArm arm) { return arm == HumanoidArm.LEFT ? leftArm : rightArm; }
    public void translateToHand(T state, HumanoidArm arm, PoseStack pose) { root.translateAndRotate(pose); getArm(arm).translateAndRotate(pose); }
}
