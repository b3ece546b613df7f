// Stand-in for Minecraft's net.minecraft.world.entity.monster.warden.Warden: only what the mod uses.
package net.minecraft.world.entity.monster.warden;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Warden extends Monster {
    private final Map<UUID, Integer> anger = new HashMap<>();
    public Warden(EntityType<? extends Warden> type, Level level) { super(type, level); }

    public boolean canTargetEntity(Entity entity) {
        return entity instanceof LivingEntity living && entity != this && living.isAlive() && entity.level() == level()
                && !(entity instanceof Warden) && !(entity instanceof Player p && (p.isSpectator() || p.isCreative()))
                && !living.isInvulnerable();
    }
    public void increaseAngerAt(Entity entity) { increaseAngerAt(entity, 35, true); }
    /**
     * Ignores playSound, and the anger never decays, unlike Minecraft's warden.
     */
    public void increaseAngerAt(Entity entity, int amount, boolean playSound) {
        if (!canTargetEntity(entity)) return;
        anger.merge(entity.getUUID(), amount, (a, b) -> Math.min(150, a + b));
    }
}
