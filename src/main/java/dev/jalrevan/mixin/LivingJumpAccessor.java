/*
 * Mixin accessor that reads class_1309's boolean field_6282 as cq$isJumping.
 */
package dev.jalrevan.mixin;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1309.class)
public interface LivingJumpAccessor {
    @Accessor("field_6282")
    boolean cq$isJumping();
}
