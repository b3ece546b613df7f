// Stand-in for Minecraft's net.minecraft.world.phys.shapes.Shapes: only what the mod uses.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.phys.AABB;

public final class Shapes {
    private Shapes() {}
    private static final VoxelShape EMPTY = new VoxelShape(List.of());
    private static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)));
    public static final VoxelShape INFINITY = new VoxelShape(List.of(new AABB(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY)));

    public static VoxelShape empty() { return EMPTY; }
    public static VoxelShape block() { return BLOCK; }
    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
        if (x1 > x2 || y1 > y2 || z1 > z2) throw new IllegalArgumentException("The min values need to be smaller or equals to the max values");
        return create(x1, y1, z1, x2, y2, z2);
    }
    public static VoxelShape create(double x1, double y1, double z1, double x2, double y2, double z2) {
        if (x2 - x1 < 1.0E-7 || y2 - y1 < 1.0E-7 || z2 - z1 < 1.0E-7) return EMPTY;
        if (x1 == 0 && y1 == 0 && z1 == 0 && x2 == 1 && y2 == 1 && z2 == 1) return BLOCK;
        return new VoxelShape(List.of(new AABB(x1, y1, z1, x2, y2, z2)));
    }
    public static VoxelShape create(AABB b) { return create(b.minX, b.minY, b.minZ, b.maxX, b.maxY, b.maxZ); }
    public static VoxelShape or(VoxelShape a, VoxelShape b) { return join(a, b, BooleanOp.OR); }
    public static VoxelShape or(VoxelShape first, VoxelShape... others) { VoxelShape s = first; for (VoxelShape o : others) s = or(s, o); return s; }
    public static VoxelShape join(VoxelShape a, VoxelShape b, BooleanOp op) {
        if (op == BooleanOp.OR) {
            if (a.isEmpty()) return b;
            if (b.isEmpty() || a.equals(BLOCK)) return a;
            if (b.equals(BLOCK)) return b;
            List<AABB> l = new ArrayList<>(a.toAabbs()); b.toAabbs().stream().filter(x -> !l.contains(x)).forEach(l::add);
            return new VoxelShape(l);
        }
        if (op == BooleanOp.AND) {
            List<AABB> l = new ArrayList<>();
            for (AABB x : a.toAabbs()) for (AABB y : b.toAabbs()) if (x.intersects(y)) l.add(x.intersect(y));
            return new VoxelShape(l);
        }
        // Subtracts nothing unless b is the full block and overlaps a, which gives empty; the game
        // carves b out of a exactly.
        if (op == BooleanOp.ONLY_FIRST) return b.isEmpty() ? a : joinIsNotEmpty(a, b, BooleanOp.AND) && b.equals(BLOCK) ? EMPTY : a;
        // Any other op gives the union of both or empty, chosen only from whether each shape is
        // empty; the game applies op cell by cell.
        return op.apply(!a.isEmpty(), !b.isEmpty()) ? or(a, b) : EMPTY;
    }
    public static boolean joinIsNotEmpty(VoxelShape a, VoxelShape b, BooleanOp op) {
        if (op == BooleanOp.AND) { for (AABB x : a.toAabbs()) for (AABB y : b.toAabbs()) if (x.intersects(y)) return true; return false; }
        if (op == BooleanOp.ONLY_FIRST || op == BooleanOp.NOT_SAME) return !a.equals(b) && !join(a, b, op).isEmpty();
        return !join(a, b, op).isEmpty();
    }
}
