/*
 * Mixin accessor that returns class_3781's field_24015, an Either holding a class_2960 on the left
 * or a class_3499 on the right, as cq$template.
 */
package dev.jalrevan.mixin;

import com.mojang.datafixers.util.Either;

import net.minecraft.class_2960;
import net.minecraft.class_3499;
import net.minecraft.class_3781;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_3781.class)
public interface SinglePoolTemplateAccessor {
    @Accessor("field_24015")
    Either<class_2960, class_3499> cq$template();
}
