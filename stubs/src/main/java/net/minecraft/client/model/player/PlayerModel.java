// Stand-in for Minecraft's PlayerModel.
package net.minecraft.client.model.player;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
public class PlayerModel extends HumanoidModel<AvatarRenderState> {
    public final ModelPart leftSleeve, rightSleeve, leftPants, rightPants, jacket;
    /**
     * slim is ignored here; Minecraft keeps it to shift held items on slim arms.
     */
    public PlayerModel(ModelPart root, boolean slim) {
        super(root);
        leftSleeve = root.getChild("left_sleeve"); rightSleeve = root.getChild("right_sleeve"); leftPants = root.getChild("left_pants");
        rightPants = root.getChild("right_pants"); jacket = root.getChild("jacket");
    }
    @Override public void setupAnim(AvatarRenderState state) {
        super.setupAnim(state);
        hat.visible = state.showHat; jacket.visible = state.showJacket; leftSleeve.visible = state.showLeftSleeve;
        rightSleeve.visible = state.showRightSleeve; leftPants.visible = state.showLeftPants; rightPants.visible = state.showRightPants;
    }
}
