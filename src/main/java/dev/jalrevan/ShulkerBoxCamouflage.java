/*
 * Exposes one flag, cq$camouflageDisabled, saying whether camouflage is switched off.
 */
package dev.jalrevan;

public interface ShulkerBoxCamouflage {
    boolean cq$camouflageDisabled();
}
