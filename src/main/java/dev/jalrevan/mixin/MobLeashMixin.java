/*
 * Implements PortLeashable's leash checks on mobs using vanilla's private leash fields, including
 * matching a pending holder UUID from saved NBT.
 */
package dev.jalrevan.mixin;

import dev.jalrevan.PortLeashable;

import java.util.UUID;

import net.minecraft.class_1308;
import net.minecraft.class_1569;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/** Implements the leash checks of {@link PortLeashable} on mobs using vanilla's leash fields. */
@Mixin(class_1308.class)
public abstract class MobLeashMixin implements PortLeashable {
	@Shadow private class_2487 field_6192;
	@Shadow private int field_18279;

	@Override
	public boolean canBeLeashed() {
		// Dead mobs and instances of class_1569 are refused.
		return ((class_1308) (Object) this).method_5805() && !((Object) this instanceof class_1569);
	}

	@Override
	public boolean mayBeLeashed() {
		// Counts as leashable-in-progress when a holder is set, leash NBT is still pending, or
		// field_18279 is non-zero.
		return this.isLeashed() || this.field_6192 != null || this.field_18279 != 0;
	}

	@Override
	public boolean cq$pendingHolder(UUID holderUuid) {
		// True only when pending NBT exists, contains a UUID and that UUID equals the one given.
		return this.field_6192 != null
				&& this.field_6192.method_25928("UUID")
				&& holderUuid.equals(this.field_6192.method_25926("UUID"));
	}
}
