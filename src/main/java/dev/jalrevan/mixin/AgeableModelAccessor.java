/*
 * Exposes six private fields of class_4592, one boolean and five floats, as read-only getters
 * through Mixin accessors that look them up by their runtime field names.
 */
package dev.jalrevan.mixin;

import net.minecraft.class_4592;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_4592.class)
public interface AgeableModelAccessor {
    @Accessor("field_20915")
    boolean cq$scaleHead();

    @Accessor("field_20916")
    float cq$headY();

    @Accessor("field_20917")
    float cq$headZ();

    @Accessor("field_20918")
    float cq$headScale();

    @Accessor("field_20919")
    float cq$bodyScale();

    @Accessor("field_20920")
    float cq$bodyY();
}
