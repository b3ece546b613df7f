package dev.jalrevan;

import java.util.UUID;

import net.minecraft.class_1297;

/**
 * Leash operations shared by leashable entities. Implemented on mobs by {@code MobLeashMixin} and on boats by
 * {@code BoatLeashMixin}.
 */
public interface PortLeashable {
	/**
	 * A boat farther than this from its holder drops the lead.
	 */
	double LEASH_TOO_FAR_DIST = 10.0D;

	class_1297 getLeashHolder();
	void setLeashedTo(class_1297 holder, boolean allowKnotCreation);
	void dropLeash(boolean sendPacket, boolean dropItem);
	boolean canBeLeashed();
	boolean mayBeLeashed();

	/**
	 * Only a mob whose saved leash data names this UUID returns true.
	 */
	default boolean cq$pendingHolder(UUID holderUuid) {
		return false;
	}

	/**
	 * Counts only a resolved holder. Both mayBeLeashed implementations also count pending saved
	 * data.
	 */
	default boolean isLeashed() {
		return getLeashHolder() != null;
	}
}
