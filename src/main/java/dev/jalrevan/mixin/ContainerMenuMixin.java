/*
 * Before every container menu click is handled, runs Logistics.restoreCompasses for the player who
 * clicked, on the server only.
 */
package dev.jalrevan.mixin;

import dev.jalrevan.Logistics;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractContainerMenu.class)
public abstract class ContainerMenuMixin {

    @Inject(method = "clicked", at = @At("HEAD"))
    private void cq$restoreNavigation(int slot, int button, ContainerInput input, Player player, CallbackInfo ci) {
        // Client-side clicks are skipped. The click itself is never cancelled.
        if (!player.level().isClientSide()) Logistics.restoreCompasses(player);
    }
}
