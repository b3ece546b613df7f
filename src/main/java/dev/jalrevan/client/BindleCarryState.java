package dev.jalrevan.client;

/** Client-side flag: whether a bindle is carried in the offhand. */
public interface BindleCarryState {
    boolean cq$hasOffhandBindle();

    /**
     * Stored per target instance and reads false until something sets it.
     */
    void cq$setOffhandBindle(boolean value);
}
