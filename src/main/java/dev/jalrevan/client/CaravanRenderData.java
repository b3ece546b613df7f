package dev.jalrevan.client;

/** Render data holding a caravan's chain state. */
public interface CaravanRenderData {
    CaravanRendering.State cq$chain();

    /**
     * Setter paired with the getter of the same name above.
     */
    void cq$chain(CaravanRendering.State state);
}
