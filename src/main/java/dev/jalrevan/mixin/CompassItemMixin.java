/*
 * Hooks the start of CompassItem.useOn. When the clicked block is a lodestone, it hands the held
 * stack to Logistics.restoreCompass, so the restore finishes before the vanilla useOn code runs.
 */
package dev.jalrevan.mixin;

import dev.jalrevan.Logistics;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.CompassItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(CompassItem.class)
public abstract class CompassItemMixin {

    /**
     * Injected at HEAD without cancelling, so the vanilla useOn always runs afterwards and its
     * result is unchanged.
     */
    @Inject(method = "useOn", at = @At("HEAD"))
    private void cq$restoreBeforeBinding(UseOnContext context, CallbackInfoReturnable<InteractionResult> result) {
        // Only a clicked block of Blocks.LODESTONE triggers the restore; other targets are
        // untouched.
        if (context.getLevel().getBlockState(context.getClickedPos()).is(Blocks.LODESTONE)) {
            // useOn belongs to CompassItem, so the stack in hand is the compass being used.
            Logistics.restoreCompass(context.getItemInHand());
        }
    }
}
