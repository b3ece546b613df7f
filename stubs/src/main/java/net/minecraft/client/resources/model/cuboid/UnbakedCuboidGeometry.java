// Stand-in for Minecraft's UnbakedCuboidGeometry.
package net.minecraft.client.resources.model.cuboid;
import java.util.List;
import net.minecraft.client.resources.model.geometry.UnbakedGeometry;
public record UnbakedCuboidGeometry(List<CuboidModelElement> elements) implements UnbakedGeometry {}
