// Stand-in for Minecraft's EntityRenderState.
package net.minecraft.client.renderer.entity.state;
import java.util.List;
import net.minecraft.world.phys.Vec3;
public class EntityRenderState {
    public double x, y, z;
    public int lightCoords = 15728880, outlineColor;
    public boolean isInvisible;
    public List<LeashState> leashStates;
    public static class LeashState {
        public Vec3 offset = Vec3.ZERO, start = Vec3.ZERO, end = Vec3.ZERO;
        public int startBlockLight = 15, endBlockLight = 15, startSkyLight = 15, endSkyLight = 15;
        public boolean slack = true;
    }
}
