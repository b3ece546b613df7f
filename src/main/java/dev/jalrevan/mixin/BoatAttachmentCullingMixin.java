/*
 * For boats only, replaces the renderer's culling box with one that
 * BoatAttachmentRendering.cullingBounds derives from the vanilla box, so attachment geometry
 * outside the hitbox is not culled.
 */
package dev.jalrevan.mixin;

import dev.jalrevan.client.BoatAttachmentRendering;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Grows a boat's culling box so attachments reaching outside its hitbox, such as a sail,
 * are not clipped.
 */
@Mixin(EntityRenderer.class)
public abstract class BoatAttachmentCullingMixin {

    @Inject(method = "getBoundingBoxForCulling", at = @At("RETURN"), cancellable = true, require = 1)
    private void cq$includeMast(Entity entity, float partialTick, CallbackInfoReturnable<AABB> cir) {
        if (entity instanceof AbstractBoat boat) {
            // The vanilla box is passed in as the base, and every other entity type keeps its
            // usual culling box.
            cir.setReturnValue(BoatAttachmentRendering.cullingBounds(boat, cir.getReturnValue()));
        }
    }
}
