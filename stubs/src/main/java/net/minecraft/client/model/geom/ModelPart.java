// Stand-in for Minecraft's ModelPart.
package net.minecraft.client.model.geom;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.util.RandomSource;
import org.joml.Quaternionf;
public final class ModelPart {
    public float x, y, z, xRot, yRot, zRot;
    public boolean visible = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private PartPose initialPose = PartPose.ZERO;
    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) { this.cubes = cubes; this.children = children; }
    public ModelPart getChild(String name) { return children.get(name); }
    public void setPos(float x, float y, float z) { this.x = x; this.y = y; this.z = z; }
    public void setInitialPose(PartPose pose) { initialPose = pose; resetPose(); }
    public PartPose getInitialPose() { return initialPose; }
    public void resetPose() { setPos(initialPose.x(), initialPose.y(), initialPose.z()); xRot = initialPose.xRot(); yRot = initialPose.yRot(); zRot = initialPose.zRot(); }
    public boolean isEmpty() { return cubes.isEmpty(); }
    public Cube getRandomCube(RandomSource random) { return cubes.get(random.nextInt(cubes.size())); }
    public void translateAndRotate(PoseStack pose) { pose.translate(x / 16F, y / 16F, z / 16F); pose.mulPose(new Quaternionf().rotationZYX(zRot, yRot, xRot)); }
    public Stream<ModelPart> getAllParts() { return Stream.concat(Stream.of(this), children.values().stream().flatMap(ModelPart::getAllParts)); }
    /**
     * Cubes keep only their bounds here, without the faces and texture coordinates that the game's
     * cubes carry.
     */
    public static final class Cube {
        public final float minX, minY, minZ, maxX, maxY, maxZ;
        public Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) { this.minX = minX; this.minY = minY; this.minZ = minZ; this.maxX = maxX; this.maxY = maxY; this.maxZ = maxZ; }
    }
}
