/*
 * Adds a leash to boats. The server keeps a direct holder reference and syncs the holder's entity
 * id so clients can look the holder up. Loading only stores the saved leash NBT; the server tick
 * later turns it into a holder, by UUID or by knot position. While leashed, each server tick drops
 * the lead if either entity is dead, the worlds differ or the distance passes 10, and pulls the
 * boat toward the holder beyond 6.
 */
package dev.jalrevan.mixin;

import dev.jalrevan.PortLeashable;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1532;
import net.minecraft.class_1690;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Lets boats be leashed. The synced holder id lets the client find the holder; the saved NBT is resolved on the
 * server tick so leads survive reloads without read-time entity references.
 */
@Mixin(class_1690.class)
public abstract class BoatLeashMixin extends class_1297 implements PortLeashable {
	protected BoatLeashMixin(class_1299<?> type, class_1937 world) {
		super(type, world);
	}

	/**
	 * Synced holder entity id; 0 means no holder.
	 */
	@Unique
	private static final class_2940<Integer> CQ_HOLDER = class_2945.method_12791(class_1690.class, class_2943.field_13327);
	@Unique
	private class_1297 cq$holder;
	/**
	 * Leash NBT read on load and still waiting to be resolved into a holder.
	 */
	@Unique
	private class_2487 cq$savedLeash;

	@Inject(method = "method_5693", at = @At("TAIL"))
	private void cq$defineLeash(CallbackInfo ci) {
		this.field_6011.method_12784(CQ_HOLDER, 0);
	}

	@Override
	public class_1297 getLeashHolder() {
		// Clients resolve the synced id through the world; the server returns its stored
		// reference.
		return this.method_37908().field_9236
				? this.method_37908().method_8469(this.field_6011.method_12789(CQ_HOLDER))
				: this.cq$holder;
	}

	@Override
	public void setLeashedTo(class_1297 holder, boolean allowKnotCreation) {
		// Self-leashing and holders in another world are ignored silently.
		if (holder == this || holder.method_37908() != this.method_37908()) return;
		this.cq$holder = holder;
		// Clearing the pending NBT stops the tick from resolving it again.
		this.cq$savedLeash = null;
		this.field_6011.method_12778(CQ_HOLDER, holder.method_5628());
	}

	@Override
	public void dropLeash(boolean sendPacket, boolean dropItem) {
		// Read before clearing, so a lead item is dropped only if there was a holder or a pending
		// saved leash.
		boolean hadLead = this.mayBeLeashed();
		this.cq$holder = null;
		this.cq$savedLeash = null;
		this.field_6011.method_12778(CQ_HOLDER, 0);
		if (hadLead && dropItem && !this.method_37908().field_9236) this.method_5706(class_1802.field_8719);
	}

	@Override public boolean canBeLeashed() { return this.method_5805(); }

	@Override
	public boolean mayBeLeashed() {
		return this.getLeashHolder() != null || this.cq$savedLeash != null;
	}

	@Inject(method = "method_5652", at = @At("TAIL"))
	private void cq$saveLeash(class_2487 nbt, CallbackInfo ci) {
		// Starts from a copy of the pending NBT, so a leash that has not resolved yet is still
		// written on save.
		class_2487 leashNbt = this.cq$savedLeash == null ? new class_2487() : this.cq$savedLeash.method_10553();
		// Knots are saved by block position; any other holder is saved by UUID.
		if (this.cq$holder instanceof class_1532 knot) {
			class_2338 pos = knot.method_6896();
			leashNbt.method_10569("X", pos.method_10263());
			leashNbt.method_10569("Y", pos.method_10264());
			leashNbt.method_10569("Z", pos.method_10260());
		} else if (this.cq$holder != null) {
			leashNbt.method_25927("UUID", this.cq$holder.method_5667());
		}
		// The key is left out when there is nothing to store.
		if (!leashNbt.method_33133()) nbt.method_10566("jalrevan_leash", leashNbt);
	}

	@Inject(method = "method_5749", at = @At("TAIL"))
	private void cq$loadLeash(class_2487 nbt, CallbackInfo ci) {
		// Loading resets the live holder and synced id; the tick rebuilds them from the saved NBT.
		this.cq$holder = null;
		this.field_6011.method_12778(CQ_HOLDER, 0);
		this.cq$savedLeash = nbt.method_10573("jalrevan_leash", 10)
				? nbt.method_10562("jalrevan_leash").method_10553()
				: null;
	}

	@Inject(method = "method_5773", at = @At("TAIL"))
	private void cq$tickLeash(CallbackInfo ci) {
		// Resolution and leash physics run only on the server.
		if (!(this.method_37908() instanceof class_3218 world)) return;
		if (this.cq$savedLeash != null) {
			if (this.cq$savedLeash.method_25928("UUID")) {
				class_1297 holder = world.method_14190(this.cq$savedLeash.method_25926("UUID"));
				if (holder != null) this.setLeashedTo(holder, true);
			} else if (this.cq$savedLeash.method_10573("X", 99)) {
				class_2338 knotPos = new class_2338(
						this.cq$savedLeash.method_10550("X"),
						this.cq$savedLeash.method_10550("Y"),
						this.cq$savedLeash.method_10550("Z")
				);
				// The knot is fetched or created only when its position is loaded; otherwise the
				// NBT stays pending for later ticks.
				if (world.method_22340(knotPos)) this.setLeashedTo(class_1532.method_6932(world, knotPos), true);
			}
			// Give up on a saved leash that still hasn't resolved after the first 100 ticks.
			if (this.cq$savedLeash != null && this.field_6012 > 100) this.dropLeash(true, true);
		}
		if (this.cq$holder == null) return;
		if (!this.method_5805() || !this.cq$holder.method_5805() || this.cq$holder.method_37908() != this.method_37908()) {
			this.dropLeash(true, true);
			return;
		}
		double distance = this.method_5739(this.cq$holder);
		if (distance > LEASH_TOO_FAR_DIST) {
			this.dropLeash(true, true);
			return;
		}
		// Between 6 and 10 blocks, each component of the unit direction is squared with its sign
		// kept and scaled by 0.4; direction (0.6, 0, 0.8) adds (0.144, 0, 0.256) to velocity.
		if (distance > 6.0) {
			class_243 pull = this.cq$holder.method_19538().method_1020(this.method_19538()).method_1029();
			this.method_18799(this.method_18798().method_1031(
					pull.field_1352 * Math.abs(pull.field_1352) * 0.4,
					pull.field_1351 * Math.abs(pull.field_1351) * 0.4,
					pull.field_1350 * Math.abs(pull.field_1350) * 0.4
			));
			this.field_6007 = true;
		}
	}
}
