/*
 * Gives every boat four synced values: a sail flag, a cargo flag, a sail item and a cargo item.
 * They are registered at the end of defineSynchedData and exposed through the BoatFlags getters
 * and setters. On the server, cq$syncAttachments rebuilds all four from the boat's entity tags,
 * slot 27 of its Cargo inventory and BoatCargo.attachment. Of these, only the cargo attachment is
 * written to and read from the save, under "jalrevan_attachment". A destroyed cargo boat can anger
 * nearby piglins, and each 0.04F constant in controlBoat is routed through BoatPropulsion.
 */
package dev.jalrevan.mixin;

import dev.jalrevan.BoatCargo;
import dev.jalrevan.BoatFlags;
import dev.jalrevan.BoatPropulsion;
import dev.jalrevan.Cargo;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.piglin.PiglinAi;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.VehicleEntity;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;
import net.minecraft.world.item.BannerItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractBoat.class)
public abstract class BoatMixin extends VehicleEntity implements BoatFlags {
    /**
     * Needed only so the mixin class can extend VehicleEntity and reach its members; Mixin never
     * builds this class on its own.
     */
    protected BoatMixin(EntityType<?> type, Level level) {
        super(type, level);
    }

    @Override
    protected void destroy(ServerLevel level, DamageSource source) {
        // Vanilla destruction runs first, so its drops and removal happen before the piglin check.
        super.destroy(level, source);
        // Only a direct player hit counts: for a projectile the direct entity is the projectile,
        // so arrows never trigger this.
        if (entityTags().contains("cq_cargo")
                && level.getGameRules().get(GameRules.ENTITY_DROPS)
                && source.getDirectEntity() instanceof Player player) {
            PiglinAi.angerNearbyPiglins(level, player, true);
        }
    }

    /**
     * All four ids are allocated on AbstractBoat, so every boat subclass shares them; each must
     * get a default in cq$data before any get or set.
     */
    @Unique private static final EntityDataAccessor<Boolean> CQ_SAIL =
            SynchedEntityData.defineId(AbstractBoat.class, EntityDataSerializers.BOOLEAN);
    @Unique private static final EntityDataAccessor<Boolean> CQ_CARGO =
            SynchedEntityData.defineId(AbstractBoat.class, EntityDataSerializers.BOOLEAN);
    @Unique
    private static final EntityDataAccessor<ItemStack> CQ_SAIL_ITEM =
            SynchedEntityData.defineId(AbstractBoat.class, EntityDataSerializers.ITEM_STACK);
    @Unique
    private static final EntityDataAccessor<ItemStack> CQ_CARGO_ITEM =
            SynchedEntityData.defineId(AbstractBoat.class, EntityDataSerializers.ITEM_STACK);

    /**
     * Shadowed steering inputs, passed on so the propulsion can depend on turning.
     */
    @Shadow private boolean inputLeft;
    @Shadow private boolean inputRight;

    /**
     * TAIL places these entries after the vanilla boat entries have been defined.
     */
    @Inject(method = "defineSynchedData", at = @At("TAIL"))
    private void cq$data(SynchedEntityData.Builder b, CallbackInfo ci) {
        b.define(CQ_SAIL, false);
        b.define(CQ_CARGO, false);
        b.define(CQ_SAIL_ITEM, ItemStack.EMPTY);
        b.define(CQ_CARGO_ITEM, ItemStack.EMPTY);
    }

    /**
     * Writes to synced data, so a value set on the server reaches the clients tracking this boat.
     */
    @Override public void cq$setSail(boolean has) {
        getEntityData().set(CQ_SAIL, has);
    }
    @Override public boolean cq$hasSail() { return getEntityData().get(CQ_SAIL); }
    @Override public void cq$setCargo(boolean has) { getEntityData().set(CQ_CARGO, has); }
    @Override public boolean cq$hasCargo() { return getEntityData().get(CQ_CARGO); }
    @Override public ItemStack cq$sailItem() { return getEntityData().get(CQ_SAIL_ITEM); }
    @Override public ItemStack cq$cargoItem() { return getEntityData().get(CQ_CARGO_ITEM); }
    /**
     * Only container items are kept, reduced to a copy of one; for example, a stack of 5 becomes a
     * single item, and any other item clears the slot to EMPTY.
     */
    @Override public void cq$setCargoItem(ItemStack item) {
        cq$syncItem(CQ_CARGO_ITEM, BoatCargo.isContainerItem(item)
                ? item.copyWithCount(1)
                : ItemStack.EMPTY);
    }

    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void cq$saveAttachment(ValueOutput out, CallbackInfo ci) {
        // Reads the attachment live from BoatCargo, not from the synced copy, so the save reflects
        // the current state.
        ItemStack cargo = BoatCargo.attachment((AbstractBoat) (Object) this);
        // An empty attachment leaves the key out, and loading then falls back to EMPTY.
        if (!cargo.isEmpty()) {
            out.store("jalrevan_attachment", ItemStack.CODEC, cargo);
        }
    }

    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    private void cq$loadAttachment(ValueInput in, CallbackInfo ci) {
        // A missing key clears the synced cargo item, and the same container filter as
        // cq$setCargoItem applies to what is loaded.
        cq$setCargoItem(in.read("jalrevan_attachment", ItemStack.CODEC)
                .orElse(ItemStack.EMPTY));
    }

    @Override
    public void cq$syncAttachments() {
        AbstractBoat self = (AbstractBoat) (Object) this;
        // Clients return here, so only the server writes these values and sync carries them out.
        if (!(self.level() instanceof ServerLevel)) return;
        boolean sail = self.entityTags().contains("cq_sail");
        boolean cargo = self.entityTags().contains("cq_cargo");
        cq$setSail(sail);
        cq$setCargo(cargo);
        // The sail item is taken from slot 27 only while the "cq_sail" tag is present; without the
        // tag the item is EMPTY.
        ItemStack sailItem = sail ? ((Cargo) self).cq$cargo().getItem(27) : ItemStack.EMPTY;
        // Only a banner counts as a sail item; anything else in slot 27 is shown as no sail.
        if (!(sailItem.getItem() instanceof BannerItem)) sailItem = ItemStack.EMPTY;
        ItemStack cargoItem = BoatCargo.attachment(self);
        cq$syncItem(CQ_SAIL_ITEM, sailItem);
        cq$syncItem(CQ_CARGO_ITEM, cargoItem);
    }

    /**
     * Skips the set when the stored stack already matches in item, count and components, so
     * unchanged items cause no resync.
     */
    @Unique
    private void cq$syncItem(EntityDataAccessor<ItemStack> item, ItemStack next) {
        SynchedEntityData data = getEntityData();
        // Stores a copy, so later changes to the caller's stack do not alter the synced value
        // without marking it dirty.
        if (!ItemStack.matches(data.get(item), next)) data.set(item, next.copy());
    }

    /**
     * With no ordinal given, every 0.04F float in controlBoat is replaced by the value
     * BoatPropulsion returns for this boat.
     */
    @ModifyConstant(method = "controlBoat", constant = @Constant(floatValue = 0.04F))
    private float cq$propulsion(float vanillaPower) {
        return BoatPropulsion.forwardImpulse(
                (AbstractBoat) (Object) this, vanillaPower, this.inputLeft, this.inputRight);
    }

}
