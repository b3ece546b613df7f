/*
 * Lets code outside Display call setTransformation and setPosRotInterpolationDuration on a display
 * entity.
 */
package dev.jalrevan.mixin;

import com.mojang.math.Transformation;

import net.minecraft.world.entity.Display;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(Display.class)
public interface TransformAccessor {
   @Invoker("setTransformation")
   void cq$transform(Transformation transformation);

   @Invoker("setPosRotInterpolationDuration")
   void cq$positionInterpolation(int duration);
}
