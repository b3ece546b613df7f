/*
 * Doubles the exhaustion argument of each addExhaustion call inside FoodData.tick while the
 * ticking player has the MOISTURE_SUCK effect.
 */
package dev.jalrevan.mixin;

import com.llamalad7.mixinextras.sugar.Local;

import dev.jalrevan.JalreVan;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.food.FoodData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(FoodData.class)
public abstract class FoodDataMixin {
    /**
     * require = 2 makes the mixin fail to apply unless at least two addExhaustion calls in tick
     * are matched.
     */
    @ModifyArg(method = "tick",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/food/FoodData;addExhaustion(F)V"),
            index = 0, require = 2)
    private float cq$dryHealing(float exhaustion, @Local(argsOnly = true) ServerPlayer player) {
        // For example, 0.5 becomes 1.0 under the effect.
        return player.hasEffect(JalreVan.MOISTURE_SUCK) ? exhaustion * 2.0F : exhaustion;
    }
}
