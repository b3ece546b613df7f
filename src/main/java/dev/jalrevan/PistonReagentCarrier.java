/*
 * Stores a long of piston treatment bits on an object and returns it via the take method.
 */
package dev.jalrevan;

public interface PistonReagentCarrier {
    void cq$setReagentTreatment(long pistonTreatmentBits);

    long cq$takeReagentTreatment();
}
