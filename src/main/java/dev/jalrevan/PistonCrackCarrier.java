/*
 * Stores an int face ordinal on an object and returns it via the take method.
 */
package dev.jalrevan;

public interface PistonCrackCarrier {
    void cq$setCrackFace(int ordinal);

    int cq$takeCrackFace();
}
