package dev.jalrevan.mixin;

import dev.jalrevan.client.BindleRendering;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Poses the player's arm for carrying a Bindle once the vanilla angles are set. */
@Mixin(PlayerModel.class)
public abstract class BindlePlayerModelMixin {
    /**
     * Runs at return, so vanilla's animation angles are already set when BindleRendering overrides
     * the arm. Only avatar render states are posed.
     */
    @Inject(method = "setupAnim(Lnet/minecraft/client/renderer/entity/state/AvatarRenderState;)V",
            at = @At("RETURN"), require = 1)
    private void cq$carryWithOffArm(AvatarRenderState player, CallbackInfo ci) {
        BindleRendering.poseArm(
                (HumanoidModel<?>) (Object) this, player);
    }
}
