/*
 * Mixin accessor that reads the long field_4988 of a class_1011 as cq$pixels.
 */
package dev.jalrevan.mixin;

import net.minecraft.class_1011;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1011.class)
public interface NativeImagePointerAccessor {
    @Accessor("field_4988")
    long cq$pixels();
}
