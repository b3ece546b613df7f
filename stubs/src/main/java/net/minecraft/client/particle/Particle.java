// Stand-in for Minecraft's Particle.
package net.minecraft.client.particle;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
public abstract class Particle {
    protected final ClientLevel level;
    protected final RandomSource random = RandomSource.create();
    protected double x, y, z, xd, yd, zd;
    protected boolean onGround, removed;
    protected int age, lifetime;
    protected float gravity, friction = 0.98F;
    protected Particle(ClientLevel level, double x, double y, double z) { this.level = level; this.x = x; this.y = y; this.z = z; lifetime = 20; }
    public void tick() {
        if (age++ >= lifetime) { remove(); return; }
        yd -= 0.04 * gravity;
        move(xd, yd, zd);
        xd *= friction; yd *= friction; zd *= friction;
    }
    public void move(double dx, double dy, double dz) {
        BlockPos below = BlockPos.containing(x + dx, y + dy, z + dz);
        onGround = dy < 0 && !level.getBlockState(below).getCollisionShape(level, below).isEmpty();
        x += dx; z += dz; y = onGround ? below.getY() + 1 : y + dy;
        if (onGround) yd = 0;
    }
    /**
     * Does nothing here, where the game resizes the bounding box.
     */
    protected void setSize(float width, float height) {}
    public void remove() { removed = true; }
    public boolean isAlive() { return !removed; }
}
