/*
 * Accessors that let a render state carry its armor Snapshot.
 */
package dev.jalrevan.client;

public interface ShulkerArmorState {
	ShulkerArmorRendering.Snapshot cq$armor();
	void cq$setArmor(ShulkerArmorRendering.Snapshot armor);
}
