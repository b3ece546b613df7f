/*
 * Applies worn shulker shell pieces to player rendering. After render-state extraction, it reads
 * the snapshot held on the state and switches off the skin overlays covered by each worn piece.
 * After the first-person hand is drawn, it submits the local player's chest piece for that arm.
 */
package dev.jalrevan.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.jalrevan.client.ShulkerArmorRendering;
import dev.jalrevan.client.ShulkerArmorState;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Avatar;
import net.minecraft.world.entity.HumanoidArm;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Shulker armor on avatars (players).
 *
 * - {@link #cq$outerLayers}: hides the skin's outer layers (hat, jacket, sleeves, pants) and the
 *   head items that a worn shell piece covers.
 *
 * - {@link #cq$hand}: draws the chest shell over the local player's first-person arm; the arm is
 *   chosen by comparing against the player model's left arm part.
 */
@Mixin(AvatarRenderer.class)
public abstract class ShulkerArmorAvatarMixin {
    @Inject(
            method = "extractRenderState(Lnet/minecraft/world/entity/Avatar;Lnet/minecraft/client/renderer/entity/state/AvatarRenderState;F)V",
            at = @At("TAIL"),
            require = 1)
    private void cq$outerLayers(Avatar entity, AvatarRenderState state, float partialTick, CallbackInfo ci) {
        // Spectators keep their layers untouched.
        if (state.isSpectator) {
            return;
        }
        // The cast holds because AvatarRenderState is a HumanoidRenderState, which
        // ShulkerArmorStateMixin makes a ShulkerArmorState. The snapshot is EMPTY unless
        // extraction set one.
        ShulkerArmorRendering.Snapshot snapshot = ((ShulkerArmorState) state).cq$armor();
        if (snapshot.helmet() != null) {
            state.showHat = false;
            // Both head lists are cleared so nothing worn or held on the head is drawn inside the
            // helmet shell.
            state.headItem.clear();
            state.heldOnHead.clear();
        }
        // A chest piece hides the jacket and both sleeves, and leggings hide both pants layers.
        // Each piece is checked on its own.
        if (snapshot.chest() != null) {
            state.showJacket = false;
            state.showLeftSleeve = false;
            state.showRightSleeve = false;
        }
        if (snapshot.leggings() != null) {
            state.showLeftPants = false;
            state.showRightPants = false;
        }
    }

    @Inject(method = "renderHand", at = @At("TAIL"), require = 1)
    private void cq$hand(PoseStack poseStack, SubmitNodeCollector submitNodeCollector, int packedLight,
            Identifier skin, ModelPart arm, boolean showSleeve, CallbackInfo ci) {
        // renderHand receives no entity, so the armor is read from the client's own player rather
        // than from a render state.
        Minecraft client = Minecraft.getInstance();
        if (client.player == null || client.player.isSpectator()) {
            return;
        }
        // The arm part passed in is compared by identity with the model's left arm, and any other
        // part is treated as the right arm.
        PlayerModel playerModel = (PlayerModel) ((AvatarRenderer) (Object) this).getModel();
        // The snapshot is extracted again for each hand render, and only its chest piece is used
        // for the arm.
        ShulkerArmorRendering.Snapshot snapshot = ShulkerArmorRendering.extract(client.player);
        ShulkerArmorRendering.submitFirstPersonArm(snapshot.chest(), playerModel,
                arm == playerModel.leftArm ? HumanoidArm.LEFT : HumanoidArm.RIGHT,
                poseStack, submitNodeCollector, packedLight);
    }
}
