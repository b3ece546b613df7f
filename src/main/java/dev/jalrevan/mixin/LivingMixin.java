/*
 * Five hooks pass living-entity jumping and travel through SlagMovement. At the start of a jump,
 * the entity records whether it jumped from solid slag. aiStep uses that flag to replace a
 * velocity cutoff until the ascent ends. Ground speed and jump power are post-processed. After
 * each jump and before each travel step, SlagMovement is notified. Separately, a player drinking a
 * water potion is reported to WorldMechanics on the server.
 */
package dev.jalrevan.mixin;

import dev.jalrevan.SlagMovement;
import dev.jalrevan.WorldMechanics;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Hooks living-entity movement into SlagMovement (jumps, ground speed, travel)
 *  and reports players drinking water bottles to WorldMechanics. */
@Mixin(LivingEntity.class)
public abstract class LivingMixin {
    /**
     * Set by each jump and cleared once SlagMovement says the ascent has ended; it stays false
     * until the next jump.
     */
    @Unique private boolean cq$solidSlagJump;

    @Inject(method = "jumpFromGround", at = @At("HEAD"))
    private void cq$rememberSolidSlagJump(CallbackInfo ci) {
        // HEAD decides this before vanilla applies the jump velocity.
        cq$solidSlagJump = SlagMovement.beginsSolidJump((LivingEntity) (Object) this);
    }

    /** While a jump started on solid slag is still ascending, the cutoff
     *  constant becomes 0; otherwise the vanilla value is kept. */
    @ModifyConstant(method = "aiStep",
            constant = @Constant(doubleValue = 0.003, ordinal = 2),
            require = 1)
    private double cq$solidSlagAscentCutoff(double vanilla) {
        // Once the ascent ends, the flag is cleared, so every later call returns the vanilla value
        // until a new jump.
        if (cq$solidSlagJump && !SlagMovement.continuesSolidAscent(
                (LivingEntity) (Object) this)) {
            cq$solidSlagJump = false;
        }
        // ordinal = 2 selects the third 0.003 double in aiStep; with the flag set it becomes 0.0,
        // otherwise it stays 0.003.
        return cq$solidSlagJump ? 0.0 : vanilla;
    }

    @Inject(method = "getFrictionInfluencedSpeed", at = @At("RETURN"), cancellable = true)
    private void cq$solidSlagSpeed(float friction, CallbackInfoReturnable<Float> cir) {
        // The vanilla speed is passed in, so groundSpeed can return it unchanged when slag does
        // not apply.
        cir.setReturnValue(SlagMovement.groundSpeed((LivingEntity) (Object) this, cir.getReturnValue()));
    }

    @Inject(method = "getJumpPower(F)F", at = @At("RETURN"), cancellable = true)
    private void cq$solidSlagJumpPower(float scale, CallbackInfoReturnable<Float> cir) {
        // The (F)F descriptor picks the overload that takes a float scale; the vanilla power is
        // handed on for adjustment.
        cir.setReturnValue(SlagMovement.solidJumpPower(
                (LivingEntity) (Object) this, cir.getReturnValue()));
    }

    @Inject(method = "jumpFromGround", at = @At("TAIL"))
    private void cq$stickyJump(CallbackInfo ci) {
        // TAIL runs after vanilla has set the jump velocity.
        SlagMovement.afterJump((LivingEntity) (Object) this);
    }

    @Inject(method = "travel(Lnet/minecraft/world/phys/Vec3;)V", at = @At("HEAD"))
    private void cq$stickyTravel(Vec3 input, CallbackInfo ci) {
        // Runs before each travel step, whatever the movement input is.
        SlagMovement.beforeTravel((LivingEntity) (Object) this);
    }

    @Shadow public abstract ItemStack getUseItem();

    @Inject(method = "completeUsingItem",
            at = @At(value = "INVOKE",
                     target = "Lnet/minecraft/world/item/ItemStack;finishUsingItem(Lnet/minecraft/world/level/Level;Lnet/minecraft/world/entity/LivingEntity;)Lnet/minecraft/world/item/ItemStack;"))
    private void cq$drink(CallbackInfo ci) {
        // Runs just before the used item is finished, while it is still intact.
        PotionContents contents = getUseItem().get(DataComponents.POTION_CONTENTS);
        // Only server-side players count; contents is null for items without potion data, and only
        // the plain water potion matches.
        if ((Object) this instanceof Player p && !p.level().isClientSide()
                && contents != null && contents.is(Potions.WATER)) {
            WorldMechanics.drankWater(p);
        }
    }
}
