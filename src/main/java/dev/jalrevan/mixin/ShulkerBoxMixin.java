/*
 * Adds a camouflage-disabled flag to shulker box block entities and sends it to clients. The
 * update tag is written from Visuals.stripped, and the packet from getUpdatePacket is built from
 * that tag. A load that finds the same key sets the field that cq$camouflageDisabled returns.
 */
package dev.jalrevan.mixin;

import dev.jalrevan.ShulkerBoxCamouflage;
import dev.jalrevan.Visuals;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.ShulkerBoxBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Syncs the shulker box's camouflage-disabled flag to clients. */
@Mixin(ShulkerBoxBlockEntity.class)
public abstract class ShulkerBoxMixin extends BlockEntity implements ShulkerBoxCamouflage {
    /**
     * False until a load finds the key. The getter returns this field, while the update tag is
     * written from Visuals.stripped instead.
     */
    @Unique
    private boolean cq$disabled;

    protected ShulkerBoxMixin(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public boolean cq$camouflageDisabled() {
        return this.cq$disabled;
    }

    // The update tag carries only the camouflage flag.
    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // Starting from an empty tag rather than a full save keeps the box's other saved data out
        // of the update.
        CompoundTag tag = new CompoundTag();
        tag.putBoolean("cq_camouflage_disabled", Visuals.stripped(this));
        return tag;
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        // create fills the packet from getUpdateTag above, so the packet carries the flag written
        // there.
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Inject(method = "loadAdditional", at = @At("TAIL"), require = 1)
    private void cq$loadCamouflage(ValueInput view, CallbackInfo ci) {
        // A missing key reads false, the same as the field's default.
        this.cq$disabled = view.getBooleanOr("cq_camouflage_disabled", false);
    }
}
