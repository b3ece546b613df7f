// Stand-in for Minecraft's net.minecraft.world.phys.shapes.VoxelShape: only what the mod uses.
package net.minecraft.world.phys.shapes;

import java.util.List;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) { this.boxes = List.copyOf(boxes); }

    public boolean isEmpty() { return boxes.isEmpty(); }
    public List<AABB> toAabbs() { return boxes; }
    public AABB bounds() {
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
        AABB b = boxes.getFirst();
        for (AABB a : boxes) b = b.minmax(a);
        return b;
    }
    public double max(Direction.Axis axis) { return boxes.isEmpty() ? Double.NEGATIVE_INFINITY : bounds().max(axis); }
    public VoxelShape move(double x, double y, double z) { return new VoxelShape(boxes.stream().map(b -> b.move(x, y, z)).toList()); }
    public VoxelShape move(Vec3i v) { return move(v.getX(), v.getY(), v.getZ()); }
    public VoxelShape move(Vec3 v) { return move(v.x, v.y, v.z); }
    /**
     * Passes the stored boxes as they are, overlaps included; the game visits merged boxes
     * computed from its voxel grid.
     */
    public void forAllBoxes(BoxConsumer c) { boxes.forEach(b -> c.consume(b.minX, b.minY, b.minZ, b.maxX, b.maxY, b.maxZ)); }
    @Override public boolean equals(Object o) { return o instanceof VoxelShape v && v.boxes.equals(boxes); }
    @Override public int hashCode() { return boxes.hashCode(); }
    @Override public String toString() { return "VoxelShape" + boxes; }

    public interface BoxConsumer { void consume(double x1, double y1, double z1, double x2, double y2, double z2); }
}
