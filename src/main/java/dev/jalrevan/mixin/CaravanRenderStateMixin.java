/*
 * Adds one extra field to every entity render state, so caravan chain data can travel from
 * extraction to drawing.
 */
package dev.jalrevan.mixin;

import dev.jalrevan.client.CaravanRenderData;
import dev.jalrevan.client.CaravanRendering;

import net.minecraft.client.renderer.entity.state.EntityRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/** Holds the caravan chain state on EntityRenderState; CaravanRendererMixin fills and draws it. */
@Mixin(EntityRenderState.class)
public abstract class CaravanRenderStateMixin implements CaravanRenderData {
    /**
     * Null until CaravanRendering stores a state; it is a plain field and is never synced.
     */
    @Unique
    private CaravanRendering.State cq$chainState;

    @Override
    public CaravanRendering.State cq$chain() {
        return cq$chainState;
    }

    @Override
    public void cq$chain(CaravanRendering.State state) {
        cq$chainState = state;
    }
}
