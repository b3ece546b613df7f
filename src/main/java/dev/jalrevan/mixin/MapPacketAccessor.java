/*
 * Mixin-generated getters return the map packet's private update patch and decoration list as the
 * stored fields, without changing them.
 */
package dev.jalrevan.mixin;

import java.util.List;

import net.minecraft.class_20;
import net.minecraft.class_22;
import net.minecraft.class_2683;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the map packet's update patch and decorations. */
@Mixin(class_2683.class)
public interface MapPacketAccessor {
	@Accessor("field_28016")
	class_22.class_5637 cq$patch();

	@Accessor("field_12304")
	List<class_20> cq$decorations();
}
