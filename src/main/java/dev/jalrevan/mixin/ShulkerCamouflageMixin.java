/*
 * Adds a synced boolean flag to every shulker, plus a server-side tick hook. The flag's entry is
 * registered when the entity defines its data, and the getter and setter read and write it through
 * the entity's data store. Each server tick ends by passing the shulker to
 * ShulkerCamouflage.refresh.
 */
package dev.jalrevan.mixin;

import dev.jalrevan.ShulkerCamouflage;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.monster.Shulker;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Shulker.class)
public abstract class ShulkerCamouflageMixin implements ShulkerCamouflage {
   @Unique
   private static final EntityDataAccessor<Boolean> CQ_CAMOUFLAGE_DISABLED = SynchedEntityData.defineId(Shulker.class, EntityDataSerializers.BOOLEAN);

   @Inject(method = "defineSynchedData", at = @At("TAIL"), require = 1)
   private void cq$defineCamouflage(SynchedEntityData.Builder builder, CallbackInfo ci) {
      // The flag starts as false, and get and set depend on this entry already being defined for
      // the entity.
      builder.define(CQ_CAMOUFLAGE_DISABLED, false);
   }

   @Override
   public boolean cq$camouflageDisabled() {
      return ((Shulker)(Object)this).getEntityData().get(CQ_CAMOUFLAGE_DISABLED);
   }

   @Override
   public void cq$setCamouflageDisabled(boolean disabled) {
      ((Shulker)(Object)this).getEntityData().set(CQ_CAMOUFLAGE_DISABLED, disabled);
   }

   @Inject(method = "tick", at = @At("TAIL"), require = 1)
   private void cq$refreshCamouflage(CallbackInfo ci) {
      Shulker shulker = (Shulker)(Object)this;
      if (!shulker.level().isClientSide()) {
         ShulkerCamouflage.refresh(shulker);
      }
   }
}
