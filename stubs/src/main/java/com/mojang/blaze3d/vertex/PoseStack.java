// Stand-in for Minecraft's PoseStack.
package com.mojang.blaze3d.vertex;
import com.mojang.math.Axis;
import java.util.ArrayDeque;
import org.joml.*;
public class PoseStack {
    private final ArrayDeque<Pose> poses = new ArrayDeque<>();
    public PoseStack() { poses.add(new Pose(new Matrix4f())); }
    public void pushPose() { poses.addLast(new Pose(new Matrix4f(last().pose))); }
    public void popPose() { poses.removeLast(); }
    public Pose last() { return poses.getLast(); }
    public void translate(float x, float y, float z) { last().pose.translate(x, y, z); }
    public void translate(double x, double y, double z) { translate((float) x, (float) y, (float) z); }
    public void scale(float x, float y, float z) { last().pose.scale(x, y, z); }
    public void mulPose(Quaternionfc rotation) { last().pose.rotate(rotation); }
    public void rotate(Quaternionfc rotation) { mulPose(rotation); }
    public void rotateDegrees(Axis axis, float degrees) { mulPose(axis.rotationDegrees(degrees)); }
    /**
     * Holds only the position matrix, whereas Minecraft's Pose also carries a normal matrix.
     */
    public static final class Pose {
        private final Matrix4f pose;
        Pose(Matrix4f pose) { this.pose = pose; }
        public Matrix4f pose() { return pose; }
    }
}
