/*
 * Gives static access to the dispenser's private map from item to dispenser behavior, so callers
 * can read or change entries.
 */
package dev.jalrevan.mixin;

import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_2315;
import net.minecraft.class_2357;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes vanilla's dispenser-behavior map. */
@Mixin(class_2315.class)
public interface DispenserRegistryAccessor {
	@Accessor("field_10919")
	static Map<class_1792, class_2357> cq$behaviors() {
		// Mixin supplies the real accessor body; this throw is never meant to run.
		throw new AssertionError();
	}
}
