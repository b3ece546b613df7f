// Stand-in for Minecraft's net.minecraft.world.entity.EntitySelector: only what the mod uses.
package net.minecraft.world.entity;

import java.util.function.Predicate;
import net.minecraft.world.Container;

public final class EntitySelector {
    public static final Predicate<Entity> ENTITY_STILL_ALIVE = Entity::isAlive;
    public static final Predicate<Entity> LIVING_ENTITY_STILL_ALIVE = e -> e.isAlive() && e instanceof LivingEntity;
    public static final Predicate<Entity> CONTAINER_ENTITY_SELECTOR = e -> e instanceof Container && e.isAlive();
    public static final Predicate<Entity> NO_SPECTATORS = e -> !e.isSpectator();
    public static final Predicate<Entity> NO_CREATIVE_OR_SPECTATOR = e -> !(e instanceof net.minecraft.world.entity.player.Player p && (p.isSpectator() || p.isCreative()));
    private EntitySelector() {}
}
