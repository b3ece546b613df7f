package dev.jalrevan;

import net.minecraft.world.item.ItemStack;

/* Sail and cargo state attached to a boat. */
public interface BoatFlags {
	void cq$setSail(boolean sail);

	boolean cq$hasSail();

	/**
	 * This flag is what the client checks before opening a boat's cargo.
	 */
	void cq$setCargo(boolean cargo);

	boolean cq$hasCargo();

	ItemStack cq$sailItem();

	/* The chest or barrel ItemStack holding this boat's cargo. */
	ItemStack cq$cargoItem();

	void cq$setCargoItem(ItemStack stack);

	void cq$syncAttachments();
}
