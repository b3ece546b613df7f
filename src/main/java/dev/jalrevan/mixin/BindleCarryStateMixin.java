/*
 * Adds a per-instance offhand-bindle flag to the mixin target class by implementing
 * BindleCarryState, so callers can cast the target to read or set it.
 */
package dev.jalrevan.mixin;

import dev.jalrevan.client.BindleCarryState;

import net.minecraft.class_10055;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_10055.class)
public abstract class BindleCarryStateMixin implements BindleCarryState {
    /**
     * Defaults to false until the setter is called.
     */
    @Unique
    private boolean cq$offhandBindle;

    @Override
    public boolean cq$hasOffhandBindle() {
        return this.cq$offhandBindle;
    }

    @Override
    public void cq$setOffhandBindle(boolean value) {
        this.cq$offhandBindle = value;
    }
}
