/*
 * Static Mixin invoker that calls class_1799's method_57372 on a stack and returns its DataResult.
 * Mixin replaces the body when applied, so the AssertionError is thrown only if it was not.
 */
package dev.jalrevan.mixin;

import com.mojang.serialization.DataResult;

import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_1799.class)
public interface ItemStackValidationInvoker {
    @Invoker("method_57372")
    static DataResult<class_1799> cq$validate(class_1799 stack) {
        throw new AssertionError();
    }
}
