// Stand-in for Minecraft's net.minecraft.core.Direction: only what the mod uses.
package net.minecraft.core;

import java.util.Arrays;
import java.util.Iterator;
import java.util.function.Predicate;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.phys.Vec3;

public enum Direction implements StringRepresentable {
    DOWN(0, 1, -1, "down", AxisDirection.NEGATIVE, Axis.Y, 0, -1, 0),
    UP(1, 0, -1, "up", AxisDirection.POSITIVE, Axis.Y, 0, 1, 0),
    NORTH(2, 3, 2, "north", AxisDirection.NEGATIVE, Axis.Z, 0, 0, -1),
    SOUTH(3, 2, 0, "south", AxisDirection.POSITIVE, Axis.Z, 0, 0, 1),
    WEST(4, 5, 1, "west", AxisDirection.NEGATIVE, Axis.X, -1, 0, 0),
    EAST(5, 4, 3, "east", AxisDirection.POSITIVE, Axis.X, 1, 0, 0);

    public static final StringRepresentable.EnumCodec<Direction> CODEC = StringRepresentable.fromEnum(Direction::values);
    private final int data3d;
    private final int oppositeIndex;
    private final int data2d;
    private final String name;
    private final AxisDirection axisDirection;
    private final Axis axis;
    private final Vec3i normal;

    Direction(int data3d, int opposite, int data2d, String name, AxisDirection axisDirection, Axis axis, int x, int y, int z) {
        this.data3d = data3d; this.oppositeIndex = opposite; this.data2d = data2d; this.name = name;
        this.axisDirection = axisDirection; this.axis = axis; this.normal = new Vec3i(x, y, z);
    }

    public int get3DDataValue() { return data3d; }
    public Axis getAxis() { return axis; }
    public Direction getOpposite() { return values()[oppositeIndex]; }
    public org.joml.Quaternionf getRotation() { float h = (float) Math.PI / 2; return switch (this) { case DOWN -> new org.joml.Quaternionf().rotationX((float) Math.PI); case UP -> new org.joml.Quaternionf(); case NORTH -> new org.joml.Quaternionf().rotationXYZ(h, 0, (float) Math.PI); case SOUTH -> new org.joml.Quaternionf().rotationX(h); case WEST -> new org.joml.Quaternionf().rotationXYZ(h, 0, h); case EAST -> new org.joml.Quaternionf().rotationXYZ(h, 0, -h); }; }
    public int getStepX() { return normal.getX(); }
    public int getStepY() { return normal.getY(); }
    public int getStepZ() { return normal.getZ(); }
    public String getName() { return name; }
    public String getSerializedName() { return name; }
    public Direction getClockWise() {
        return switch (this) { case NORTH -> EAST; case EAST -> SOUTH; case SOUTH -> WEST; case WEST -> NORTH; default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this); };
    }
    public Direction getCounterClockWise() {
        return switch (this) { case NORTH -> WEST; case WEST -> SOUTH; case SOUTH -> EAST; case EAST -> NORTH; default -> throw new IllegalStateException("Unable to get CCW facing of " + this); };
    }
    public Direction getClockWise(Axis rotAxis) {
        return switch (rotAxis) {
            case Y -> this.axis == Axis.Y ? this : getClockWise();
            case X -> switch (this) { case UP -> NORTH; case NORTH -> DOWN; case DOWN -> SOUTH; case SOUTH -> UP; default -> this; };
            case Z -> switch (this) { case UP -> EAST; case EAST -> DOWN; case DOWN -> WEST; case WEST -> UP; default -> this; };
        };
    }
    /**
     * Uses floorMod, so -1 gives EAST; Minecraft takes the absolute remainder, so -1 gives UP.
     */
    public static Direction from3DDataValue(int v) { return values()[Math.floorMod(v, 6)]; }
    /**
     * Uses floorMod, so -1 maps to 3 and gives EAST; Minecraft's absolute remainder maps it to 1
     * and gives WEST.
     */
    public static Direction from2DDataValue(int v) { int i = Math.floorMod(v, 4); for (Direction d : values()) if (d.data2d == i) return d; throw new IllegalStateException(); }
    public static Direction fromYRot(double yRot) { return from2DDataValue((int) Math.floor(yRot / 90.0 + 0.5) & 3); }
    public static Direction fromAxisAndDirection(Axis axis, AxisDirection dir) {
        return switch (axis) { case X -> dir == AxisDirection.POSITIVE ? EAST : WEST; case Y -> dir == AxisDirection.POSITIVE ? UP : DOWN; case Z -> dir == AxisDirection.POSITIVE ? SOUTH : NORTH; };
    }
    public static Direction get(AxisDirection dir, Axis axis) { return fromAxisAndDirection(axis, dir); }
    public static Direction getApproximateNearest(double x, double y, double z) { return getNearest(x, y, z); }
    public static Direction getNearest(double x, double y, double z) {
        Direction best = NORTH; double max = Double.NEGATIVE_INFINITY;
        // Since max starts at negative infinity, ties keep the earlier direction and (0,0,0) gives
        // DOWN; Minecraft starts just above zero, so a zero vector gives NORTH.
        for (Direction d : values()) { double dot = x * d.getStepX() + y * d.getStepY() + z * d.getStepZ(); if (dot > max) { max = dot; best = d; } }
        return best;
    }
    public static Direction getNearest(Vec3 v) { return getNearest(v.x, v.y, v.z); }


    public enum Axis implements StringRepresentable, Predicate<Direction> {
        X("x"), Y("y"), Z("z");
        public static final Axis[] VALUES = values();
        public static final StringRepresentable.EnumCodec<Axis> CODEC = StringRepresentable.fromEnum(Axis::values);
        private final String name;
        Axis(String name) { this.name = name; }
        public String getName() { return name; }
        public String getSerializedName() { return name; }
        public boolean isHorizontal() { return this != Y; }
        public Plane getPlane() { return this == Y ? Plane.VERTICAL : Plane.HORIZONTAL; }
        public int choose(int x, int y, int z) { return switch (this) { case X -> x; case Y -> y; case Z -> z; }; }
        public double choose(double x, double y, double z) { return switch (this) { case X -> x; case Y -> y; case Z -> z; }; }
        public boolean choose(boolean x, boolean y, boolean z) { return switch (this) { case X -> x; case Y -> y; case Z -> z; }; }
        public boolean test(Direction d) { return d != null && d.getAxis() == this; }
    }

    public enum AxisDirection {
        POSITIVE(1, "Towards positive"), NEGATIVE(-1, "Towards negative");
        private final int step;
        private final String name;
        AxisDirection(int step, String name) { this.step = step; this.name = name; }
        public String getName() { return name; }
    }

    public enum Plane implements Iterable<Direction>, Predicate<Direction> {
        HORIZONTAL(new Direction[] {NORTH, EAST, SOUTH, WEST}, new Axis[] {Axis.X, Axis.Z}),
        VERTICAL(new Direction[] {UP, DOWN}, new Axis[] {Axis.Y});
        private final Direction[] faces;
        private final Axis[] axis;
        Plane(Direction[] faces, Axis[] axis) { this.faces = faces; this.axis = axis; }
        public boolean test(Direction d) { return d != null && d.getAxis().getPlane() == this; }
        public Iterator<Direction> iterator() { return Arrays.asList(faces).iterator(); }
    }
}
