/*
 * Replaces the hopper's search for an entity container at given coordinates with
 * CargoHoppers.lookup, so hoppers use whatever container that lookup returns.
 */
package dev.jalrevan.mixin;

import dev.jalrevan.CargoHoppers;

import net.minecraft.world.Container;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.HopperBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(HopperBlockEntity.class)
public abstract class HopperMixin {
    @Inject(method = "getEntityContainer", at = @At("HEAD"), cancellable = true)
    private static void cq$attachedBoatHolds(Level level, double x, double y, double z,
                                             CallbackInfoReturnable<Container> result) {
        // Setting a return value at HEAD cancels the method, so the original entity search never
        // runs and lookup's result, null included, is returned.
        result.setReturnValue(CargoHoppers.lookup(level, x, y, z));
    }
}
