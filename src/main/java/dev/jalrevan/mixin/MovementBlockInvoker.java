package dev.jalrevan.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_2338;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/** Exposes the entity's protected movement block position lookup. */
@Mixin(class_1297.class)
public interface MovementBlockInvoker {
	/**
	 * Cast an entity to this interface to call it. Mixin generates the body.
	 */
	@Invoker("method_23314")
	class_2338 cq$movementBlock();
}
