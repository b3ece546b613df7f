/*
 * Builds rotation quaternions from three axis angles, the inverse of that rotation, and the
 * shortest turn that carries +Y onto a given direction.
 */
package dev.jalrevan.client;

import net.minecraft.class_1158;
import net.minecraft.class_1160;

/** Rotations are composed in Z, Y, X order; preserving this order matters. */
public final class PortMath {
    private PortMath() {
    }

    public static class_1158 zyx(float z, float y, float x) {
        // Starts from the Z rotation, then multiplies the Y and X rotations onto it in place.
        class_1158 result = class_1160.field_20707.method_23626(z);
        result.method_4925(class_1160.field_20705.method_23626(y));
        result.method_4925(class_1160.field_20703.method_23626(x));
        return result;
    }

    /** Inverse of {@link #zyx(float, float, float)}. */
    public static class_1158 inverseZyx(float z, float y, float x) {
        class_1158 result = zyx(z, y, x);
        // method_4926 acts in place on the fresh quaternion returned by zyx, so no other caller's
        // value is altered.
        result.method_4926();
        return result;
    }

    /** Shortest rotation from +Y to the provided direction. */
    public static class_1158 fromY(float x, float y, float z) {
        double length = Math.sqrt((double) x * x + (double) y * y + (double) z * z);
        // A near-zero vector has no direction, so an identity copy is returned.
        if (length < 1.0E-8) {
            return class_1158.field_21493.method_23695();
        }
        double nx = x / length;
        double ny = y / length;
        double nz = z / length;
        // Near -Y, both 1+ny and the XZ parts approach zero and norm would vanish, so a 180-degree
        // turn about field_20703 is used instead.
        if (ny < -0.999999) {
            return class_1160.field_20703.method_23214(180.0f);
        }
        // The axis is Y cross n = (nz, 0, -nx) with scalar 1+ny, normalised; for example (1,0,0)
        // gives norm √2 and (0, 0, -0.707, 0.707).
        double norm = Math.sqrt(nz * nz + nx * nx + (1.0 + ny) * (1.0 + ny));
        return new class_1158((float) (nz / norm), 0.0f, (float) (-nx / norm), (float) ((1.0 + ny) / norm));
    }
}
