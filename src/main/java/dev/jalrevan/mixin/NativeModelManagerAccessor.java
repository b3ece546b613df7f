/*
 * Exposes the model manager's private field_5408 map of ids to baked models, which PortModels.get
 * reads.
 */
package dev.jalrevan.mixin;

import java.util.Map;

import net.minecraft.class_1087;
import net.minecraft.class_1092;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1092.class)
public interface NativeModelManagerAccessor {
    @Accessor("field_5408")
    Map<class_2960, class_1087> cq$models();
}
