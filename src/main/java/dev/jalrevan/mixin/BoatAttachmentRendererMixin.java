package dev.jalrevan.mixin;

import dev.jalrevan.client.BoatAttachmentRendering;

import net.minecraft.class_1690;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_881;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_881.class)
public abstract class BoatAttachmentRendererMixin {

    /**
     * Injected before the first method_22905 call, so attachments use the pose stack as it stands
     * at that point. Later transforms don't reach them.
     */
    @Inject(
            method = "method_3888(Lnet/minecraft/class_1690;FFLnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_4587;method_22905(FFF)V", ordinal = 0),
            require = 1)
    private void cq$attachments(
            class_1690 boat,
            float yaw,
            float partialTick,
            class_4587 poses,
            class_4597 buffers,
            int light,
            CallbackInfo ci) {
        // extract must run before submit so this frame draws fresh state. The boat is passed as
        // both arguments.
        BoatAttachmentRendering.extract(boat, boat);
        BoatAttachmentRendering.submit(boat, poses, buffers, light);
    }
}
