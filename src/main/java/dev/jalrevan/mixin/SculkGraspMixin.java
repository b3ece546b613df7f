/*
 * Stops self-driven motion for entities that SculkJawLogic reports as grasped. travel receives
 * zero input after SculkJawLogic has constrained the entity, and ground jumps are cancelled before
 * they begin.
 */
package dev.jalrevan.mixin;

import dev.jalrevan.SculkJawLogic;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** A grasped entity cannot move or jump on its own; its movement is constrained by SculkJawLogic. */
@Mixin(LivingEntity.class)
public abstract class SculkGraspMixin {
    @ModifyVariable(
            method = "travel",
            at = @At("HEAD"),
            argsOnly = true)
    private Vec3 cq$graspInput(Vec3 input) {
        LivingEntity self = (LivingEntity) (Object) this;
        // An entity that is not grasped keeps its input unchanged.
        if (!SculkJawLogic.isGrasped(self)) {
            return input;
        }
        // Runs before travel continues with the zeroed input, so travel works from whatever state
        // this call leaves the entity in.
        SculkJawLogic.constrainMovement(self);
        return Vec3.ZERO;
    }

    @Inject(method = "jumpFromGround", at = @At("HEAD"), cancellable = true)
    private void cq$graspJump(CallbackInfo callback) {
        if (SculkJawLogic.isGrasped((LivingEntity) (Object) this)) {
            // Cancelling at HEAD skips the whole body of jumpFromGround.
            callback.cancel();
        }
    }
}
