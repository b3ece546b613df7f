/*
 * Mixin invoker that calls class_793's method_3433 and returns its class_785 list as cq$elements.
 */
package dev.jalrevan.mixin;

import java.util.List;

import net.minecraft.class_785;
import net.minecraft.class_793;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_793.class)
public interface BlockModelElementsInvoker {
    @Invoker("method_3433")
    List<class_785> cq$elements();
}
