/*
 * Adds a snapshot field to every humanoid render state and exposes it through the
 * ShulkerArmorState interface, which extraction fills and renderers read.
 */
package dev.jalrevan.mixin;

import dev.jalrevan.client.ShulkerArmorRendering;
import dev.jalrevan.client.ShulkerArmorState;

import net.minecraft.client.renderer.entity.state.HumanoidRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/** Holds the shulker armor snapshot on the humanoid render state. */
@Mixin(HumanoidRenderState.class)
public abstract class ShulkerArmorStateMixin implements ShulkerArmorState {
    /**
     * Starts as EMPTY rather than null, so readers can call helmet(), chest() and leggings()
     * before any extraction has set it.
     */
    @Unique private ShulkerArmorRendering.Snapshot cq$armor = ShulkerArmorRendering.Snapshot.EMPTY;

    @Override
    public ShulkerArmorRendering.Snapshot cq$armor() {
        return this.cq$armor;
    }

    @Override
    public void cq$setArmor(ShulkerArmorRendering.Snapshot snapshot) {
        this.cq$armor = snapshot;
    }
}
