/*
 * Gives access to a boat's cargo container, whose slot 27 holds the sail.
 */
package dev.jalrevan;

import net.minecraft.world.SimpleContainer;

public interface Cargo {
    SimpleContainer cq$cargo();
}
