package dev.jalrevan.mixin;

import dev.jalrevan.JalreVan;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(Player.class)
public abstract class PlayerMixin {
    /**
     * Doubled at HEAD, so all of causeFoodExhaustion sees twice the exhaustion while MOISTURE_SUCK is
     * present. For example, 0.1 becomes 0.2.
     */
    @ModifyVariable(method = "causeFoodExhaustion", at = @At("HEAD"), argsOnly = true)
    private float cq$dry(float exhaustion) {
        return ((Player) (Object) this).hasEffect(JalreVan.MOISTURE_SUCK) ? exhaustion * 2 : exhaustion;
    }
}
