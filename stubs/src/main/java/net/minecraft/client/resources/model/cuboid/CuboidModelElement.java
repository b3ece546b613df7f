// Stand-in for Minecraft's CuboidModelElement.
package net.minecraft.client.resources.model.cuboid;
import java.util.Map;
import net.minecraft.core.Direction;
import org.joml.Vector3fc;
public record CuboidModelElement(Vector3fc from, Vector3fc to, Map<Direction, Object> faces, Object rotation) {}
