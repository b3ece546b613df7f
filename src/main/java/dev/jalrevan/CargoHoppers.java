/*
 * Resolves the container a hopper at a given point should use, by collecting entities in a
 * one-block box that are container entities or live boats tagged with an attached hold. One match
 * is picked at random, and a tagged boat's hold is wrapped in a cargo view.
 */
package dev.jalrevan;

import net.minecraft.util.RandomSource;
import net.minecraft.world.CompoundContainer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/** Finds a container entity at a hopper position, including boats that carry an attached cargo hold. */
public final class CargoHoppers {
    private CargoHoppers() {}

    /**
     * Uses the level's own random source, so callers need not supply one.
     */
    public static Container lookup(Level level, double x, double y, double z) {
        return lookup(level, x, y, z, level.getRandom());
    }

    static Container lookup(Level level, double x, double y, double z, RandomSource random) {
        // The box spans half a block each way, so a point at 10.5 covers 10.0 to 11.0 on that
        // axis.
        var matches = level.getEntities((Entity) null, new AABB(x - 0.5, y - 0.5, z - 0.5, x + 0.5, y + 0.5, z + 0.5),
                entity -> EntitySelector.CONTAINER_ENTITY_SELECTOR.test(entity) || hasAttachedHold(entity));
        // Returns null when nothing qualifies.
        if (matches.isEmpty()) return null;
        Entity picked = matches.get(random.nextInt(matches.size()));
        if (!hasAttachedHold(picked)) return (Container) picked;
        Logistics.CargoView hold = new Logistics.CargoView(((Cargo) picked).cq$cargo(), picked);
        // A boat that is itself a container yields a compound container with its own slots first
        // and the hold's slots after them.
        return picked instanceof Container original ? new CompoundContainer(original, hold) : hold;
    }

    private static boolean hasAttachedHold(Entity entity) {
        return entity instanceof AbstractBoat && entity.isAlive() && entity.entityTags().contains("cq_cargo");
    }
}
