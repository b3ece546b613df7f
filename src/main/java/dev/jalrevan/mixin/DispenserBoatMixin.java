/*
 * For dispensers, the vanilla dispense behavior chosen for an item is replaced by
 * BoatUpgradeDispensing.wrap. That method receives the level, the item and the vanilla behavior,
 * and whatever it returns is used instead.
 */
package dev.jalrevan.mixin;

import dev.jalrevan.BoatUpgradeDispensing;

import net.minecraft.core.dispenser.DispenseItemBehavior;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.DropperBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(DispenserBlock.class)
public abstract class DispenserBoatMixin {
    @Inject(method = "getDispenseMethod", at = @At("RETURN"), cancellable = true)
    private void cq$fitBoatUpgrade(Level level, ItemStack item,
                                   CallbackInfoReturnable<DispenseItemBehavior> behavior) {
        // DropperBlock extends DispenserBlock, so without this check droppers would also get the
        // wrapped behavior; here they keep vanilla.
        if ((Object) this instanceof DropperBlock) {
            return;
        }
        // The vanilla result is passed in, so wrap can fall back to it.
        behavior.setReturnValue(BoatUpgradeDispensing.wrap(
                level, item, behavior.getReturnValue()));
    }
}
