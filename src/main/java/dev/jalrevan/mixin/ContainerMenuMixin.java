package dev.jalrevan.mixin;

import dev.jalrevan.Logistics;

import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1713;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1703.class)
public abstract class ContainerMenuMixin {

    /**
     * Runs before every slot click, and only on the server, so compasses are restored before items
     * move.
     */
    @Inject(method = "method_7593", at = @At("HEAD"))
    private void cq$restoreNavigation(int slot, int button, class_1713 input, class_1657 player, CallbackInfo ci) {
        if (!player.method_37908().method_8608()) Logistics.restoreCompasses(player);
    }
}
