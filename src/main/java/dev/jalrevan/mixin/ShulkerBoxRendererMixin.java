package dev.jalrevan.mixin;

import dev.jalrevan.ShulkerBoxCamouflage;
import dev.jalrevan.client.CamouflagedShulkerBoxModel;
import dev.jalrevan.client.ShulkerCamouflageTextures;

import net.minecraft.class_2350;
import net.minecraft.class_2480;
import net.minecraft.class_2627;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5602;
import net.minecraft.class_638;
import net.minecraft.class_834;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_834.class)
public abstract class ShulkerBoxRendererMixin {
    @Unique private CamouflagedShulkerBoxModel cq$model;

    @Inject(method = "method_3574(Lnet/minecraft/class_2627;FLnet/minecraft/class_4587;Lnet/minecraft/class_4597;II)V", at = @At("HEAD"), cancellable = true, require = 1)
    private void cq$renderShell(class_2627 box, float partialTick, class_4587 poseStack, class_4597 buffers, int light, int overlay, CallbackInfo ci) {
        // Normal rendering is kept when method_11320 is non-null, camouflage is disabled, the
        // level is not a class_638, or the state lacks field_11496.
        if (box.method_11320() != null || ((ShulkerBoxCamouflage) box).cq$camouflageDisabled()
                || !(box.method_10997() instanceof class_638 level)
                || !box.method_11010().method_28498(class_2480.field_11496)) return;
        class_2350 direction = box.method_11010().method_11654(class_2480.field_11496);
        // The texture comes from the neighbour in method_10153 of the facing. A null texture also
        // leaves normal rendering in place.
        class_2960 texture = ShulkerCamouflageTextures.texture(level, box.method_11016().method_10093(direction.method_10153()));
        if (texture == null) return;

        // Built on the first camouflaged draw and then reused by this renderer.
        if (cq$model == null) {
            cq$model = new CamouflagedShulkerBoxModel(class_310.method_1551().method_31974().method_32072(class_5602.field_27596));
        }
        float progress = box.method_11312(partialTick);
        // Push and pop enclose every pose change, so the caller's stack is unchanged when
        // rendering is cancelled.
        poseStack.method_22903();
        cq$prepareVanillaPose(poseStack, direction, progress);
        cq$model.setupAnim(progress);
        cq$model.method_60879(
                poseStack,
                buffers.getBuffer(cq$model.method_23500(texture)),
                light,
                overlay
        );
        poseStack.method_22909();
        // Cancelled only after a successful draw, so the normal shell is skipped only when the
        // camouflaged one was drawn.
        ci.cancel();
    }

    /** Applies the same shell transform vanilla uses before drawing the box. */
    @Unique
    private void cq$prepareVanillaPose(class_4587 poseStack, class_2350 direction, float progress) {
        // The translate to the centre comes first, so the scale and rotation pivot on the block
        // centre.
        poseStack.method_46416(0.5F, 0.5F, 0.5F);
        // Scaling by 0.9995 about the centre pulls each face in by 0.00025 of a block.
        poseStack.method_22905(0.9995F, 0.9995F, 0.9995F);
        poseStack.method_22907(direction.method_23224());
        poseStack.method_22905(1.0F, -1.0F, -1.0F);
        poseStack.method_46416(0.0F, -1.0F, 0.0F);
    }
}
