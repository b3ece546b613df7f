// Stand-in for Minecraft's net.minecraft.world.entity.ai.navigation.PathNavigation: only what the mod uses.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    protected final Mob mob;
    private Vec3 target;
    private double speedModifier;

    public PathNavigation(Mob mob) { this.mob = mob; }
    public boolean moveTo(Entity entity, double speed) { return moveTo(entity.getX(), entity.getY(), entity.getZ(), speed); }
    /**
     * Always true here; Minecraft returns false when no path is found.
     */
    public boolean moveTo(double x, double y, double z, double speed) { this.target = new Vec3(x, y, z); this.speedModifier = speed; return true; }
    public void stop() { target = null; }
    /**
     * Slides straight at the target, ignoring terrain, unlike Minecraft, which follows a computed
     * path.
     */
    public void tick() {
        if (target == null) return;
        Vec3 d = target.subtract(mob.position());
        double horiz = Math.sqrt(d.x * d.x + d.z * d.z);
        if (horiz < 0.5) { stop(); return; }
        double step = Math.min(horiz, mob.getSpeed() * speedModifier);
        mob.setPos(mob.getX() + d.x / horiz * step, mob.getY(), mob.getZ() + d.z / horiz * step);
    }
}
