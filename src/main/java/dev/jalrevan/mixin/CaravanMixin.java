/*
 * Adds one synced boolean, default false, to every equine with a chest slot. It is registered at
 * the end of defineSynchedData so the getter and setter can read and write it through the entity's
 * synced data, and a value set on the server reaches tracking clients.
 */
package dev.jalrevan.mixin;

import dev.jalrevan.CaravanFlags;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.animal.equine.AbstractChestedHorse;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** The synced caravan flag plus its getter/setter, for any equine with a chest slot. */
@Mixin(AbstractChestedHorse.class)
public abstract class CaravanMixin implements CaravanFlags {
    /**
     * A single id, allocated on AbstractChestedHorse, that every subclass shares.
     */
    @Unique
    private static final EntityDataAccessor<Boolean> CQ_CARAVAN =
            SynchedEntityData.defineId(AbstractChestedHorse.class, EntityDataSerializers.BOOLEAN);

    /**
     * require = 1 makes mixin application fail if defineSynchedData cannot be targeted, rather
     * than leaving the flag undefined.
     */
    @Inject(method = "defineSynchedData", at = @At("TAIL"), require = 1)
    private void cq$chainData(SynchedEntityData.Builder b, CallbackInfo ci) {
        b.define(CQ_CARAVAN, false);
    }

    @Override
    public boolean cq$isCaravan() {
        return ((AbstractChestedHorse) (Object) this).getEntityData().get(CQ_CARAVAN);
    }

    @Override
    public void cq$setCaravan(boolean caravan) {
        ((AbstractChestedHorse) (Object) this).getEntityData().set(CQ_CARAVAN, caravan);
    }
}
