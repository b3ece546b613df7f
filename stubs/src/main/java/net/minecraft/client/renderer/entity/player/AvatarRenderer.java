// Stand-in for Minecraft's AvatarRenderer.
package net.minecraft.client.renderer.entity.player;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.entity.layers.*;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.*;
public class AvatarRenderer<E extends Avatar & ClientAvatarEntity> extends LivingEntityRenderer<E, AvatarRenderState, PlayerModel> {
    public AvatarRenderer(boolean slim) {
        super(new PlayerModel(Minecraft.getInstance().getEntityModels().bakeLayer(slim ? ModelLayers.PLAYER_SLIM : ModelLayers.PLAYER), slim));
        // Only armor and held-item layers are added; Minecraft adds more, such as cape and elytra.
        layers.add(new HumanoidArmorLayer<>(this));
        layers.add(new ItemInHandLayer<>(this));
    }
    @Override public AvatarRenderState createRenderState() { return new AvatarRenderState(); }
    @Override public Identifier getTextureLocation(AvatarRenderState state) { return state.skin.body().texturePath(); }
    @Override public void extractRenderState(E avatar, AvatarRenderState state, float partialTick) {
        super.extractRenderState(avatar, state, partialTick);
        HumanoidMobRenderer.extractHumanoidRenderState(avatar, state, partialTick, Minecraft.getInstance().getItemModelResolver());
        state.skin = avatar.getSkin();
        state.isSpectator = avatar.isSpectator();
    }
    public void renderRightHand(PoseStack pose, SubmitNodeCollector nodes, int light, Identifier skin, boolean sleeve) { renderHand(pose, nodes, light, skin, model.rightArm, sleeve); }
    public void renderLeftHand(PoseStack pose, SubmitNodeCollector nodes, int light, Identifier skin, boolean sleeve) { renderHand(pose, nodes, light, skin, model.leftArm, sleeve); }
    /**
     * The sleeve argument is ignored and only the bare arm part is submitted; Minecraft also sets
     * the sleeve's visibility from it.
     */
    private void renderHand(PoseStack pose, SubmitNodeCollector nodes, int light, Identifier skin, ModelPart arm, boolean sleeve) { arm.resetPose(); nodes.submitModelPart(arm, pose, RenderTypes.entityTranslucent(skin), light, OverlayTexture.NO_OVERLAY, null); }
}
