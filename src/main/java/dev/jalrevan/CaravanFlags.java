/*
 * Client-side caravan mark for chested horses, set alongside the server tag.
 */
package dev.jalrevan;

public interface CaravanFlags {
    boolean cq$isCaravan();

    void cq$setCaravan(boolean caravan);
}
