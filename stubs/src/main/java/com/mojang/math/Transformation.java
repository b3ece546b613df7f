// Stand-in for Minecraft's Transformation.
package com.mojang.math;
import java.util.Optional;
import org.joml.*;
public final class Transformation {
    private final Matrix4fc matrix;
    public Transformation(Matrix4fc matrix) { this.matrix = matrix; }
    public static Matrix4fc compose(Matrix4fc parent, Optional<Transformation> child) { return child.<Matrix4fc>map(t -> new Matrix4f(parent).mul(t.matrix)).orElse(parent); }
}
