/*
 * Camouflages shulker entities with a texture taken from the block they are attached to. The
 * extraction hook writes that texture onto the render state each time it runs, null when none
 * applies, and the texture hook returns it in place of the vanilla texture. The two hooks share
 * only the render state, so the texture query relies on extraction having run first for that
 * state.
 */
package dev.jalrevan.mixin;

import dev.jalrevan.ShulkerCamouflage;
import dev.jalrevan.client.ShulkerCamouflageRenderState;
import dev.jalrevan.client.ShulkerCamouflageTextures;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.ShulkerRenderer;
import net.minecraft.client.renderer.entity.state.ShulkerRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.monster.Shulker;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ShulkerRenderer.class)
public abstract class ShulkerRendererMixin {
    /**
     * Runs at TAIL and always writes the field, even as null, so a texture set on an earlier
     * extraction cannot carry over. For example, a shulker attached to the floor reads the block
     * below its position.
     */
    @Inject(method = "extractRenderState(Lnet/minecraft/world/entity/monster/Shulker;Lnet/minecraft/client/renderer/entity/state/ShulkerRenderState;F)V", at = @At("TAIL"), require = 1)
    private void cq$shellMaterial(Shulker shulker, ShulkerRenderState state, float partialTick, CallbackInfo callback) {
        // The lookup uses the neighbour at getAttachFace from blockPosition. If the shulker is not
        // eligible, is not in a ClientLevel, or no texture is found, getTextureLocation runs unchanged.
        Identifier texture = ShulkerCamouflage.eligible(shulker)
                && shulker.level() instanceof ClientLevel level
                ? ShulkerCamouflageTextures.texture(
                level, shulker.blockPosition().relative(shulker.getAttachFace()))
                : null;
        ((ShulkerCamouflageRenderState) state).cq$setCamouflageTexture(texture);
    }

    /**
     * setReturnValue cancels at HEAD and returns the camouflage texture, while a null texture lets
     * vanilla compute its own.
     */
    @Inject(method = "getTextureLocation(Lnet/minecraft/client/renderer/entity/state/ShulkerRenderState;)Lnet/minecraft/resources/Identifier;", at = @At("HEAD"), cancellable = true, require = 1)
    private void cq$shellTexture(ShulkerRenderState state, CallbackInfoReturnable<Identifier> callback) {
        Identifier texture = ((ShulkerCamouflageRenderState) state).cq$camouflageTexture();
        if (texture != null) callback.setReturnValue(texture);
    }
}
