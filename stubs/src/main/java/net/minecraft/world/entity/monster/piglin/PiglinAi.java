// Stand-in for Minecraft's net.minecraft.world.entity.monster.piglin.PiglinAi: only what the mod uses.
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;

public class PiglinAi {
    public static void angerNearbyPiglins(ServerLevel level, Player player, boolean requireLineOfSight) {
        for (Piglin piglin : level.getEntitiesOfClass(Piglin.class, player.getBoundingBox().inflate(16.0))) {
            if (piglin.isBaby() || !piglin.isAlive()) continue;
            if (requireLineOfSight && !piglin.hasLineOfSight(player)) continue;
            if (player.getAbilities().invulnerable) continue;
            piglin.angryAt = player.getUUID();
            // Sets the target directly, whereas Minecraft records the anger in brain memory.
            piglin.setTarget(player);
        }
    }
}
