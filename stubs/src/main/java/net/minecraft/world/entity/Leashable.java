// Stand-in for Minecraft's net.minecraft.world.entity.Leashable: only what the mod uses.
package net.minecraft.world.entity;

import com.mojang.datafixers.util.Either;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.decoration.LeashFenceKnotEntity;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public interface Leashable {
    double LEASH_TOO_FAR_DIST = 12.0;

    LeashData getLeashData();
    void setLeashData(LeashData data);

    default boolean isLeashed() { return getLeashData() != null && getLeashData().leashHolder != null; }
    default boolean mayBeLeashed() { return getLeashData() != null; }
    default boolean canBeLeashed() { return true; }
    default double leashSnapDistance() { return LEASH_TOO_FAR_DIST; }
    default boolean canHaveALeashAttachedTo(Entity holder) {
        if (holder == this) return false;
        Entity self = (Entity) this;
        return self.level() == holder.level() && self.distanceTo(holder) <= leashSnapDistance();
    }
    default Entity getLeashHolder() { return getLeashData() == null ? null : getLeashData().leashHolder; }
    /**
     * The broadcast flag is ignored; Minecraft sends a link packet to clients when it is true,
     * while this stub only stores the holder.
     */
    default void setLeashedTo(Entity holder, boolean broadcast) {
        LeashData data = getLeashData();
        if (data == null) setLeashData(new LeashData(holder));
        else data.setLeashHolder(holder);
        if (this instanceof Mob mob) mob.setPersistenceRequired();
    }
    default void dropLeash() {
        Entity holder = getLeashHolder();
        setLeashData(null);
        Entity self = (Entity) this;
        if (holder != null && self.level() instanceof ServerLevel server) {
            self.spawnAtLocation(server, Items.LEAD);
            if (holder instanceof LeashFenceKnotEntity knot && leashableLeashedTo(knot).isEmpty()) knot.discard();
        }
    }

    /**
     * Reads leash_uuid or leash_knot, two keys of this stub, whereas Minecraft stores the holder
     * under a single leash field.
     */
    default void readLeashData(ValueInput input) {
        String uuid = input.getStringOr("leash_uuid", "");
        long knot = input.getLongOr("leash_knot", Long.MIN_VALUE);
        if (!uuid.isEmpty()) setLeashData(new LeashData(Either.left(UUID.fromString(uuid))));
        else if (knot != Long.MIN_VALUE) setLeashData(new LeashData(Either.right(BlockPos.of(knot))));
        else setLeashData(null);
    }
    default void writeLeashData(ValueOutput output, LeashData data) {
        if (data == null) return;
        Entity holder = data.leashHolder;
        if (holder instanceof LeashFenceKnotEntity knot) output.putLong("leash_knot", knot.getPos().asLong());
        else if (holder != null) output.putString("leash_uuid", holder.getUUID().toString());
        else if (data.delayedLeashInfo != null) {
            data.delayedLeashInfo.left().ifPresent(u -> output.putString("leash_uuid", u.toString()));
            data.delayedLeashInfo.right().ifPresent(p -> output.putLong("leash_knot", p.asLong()));
        }
    }

    /**
     * Only restores or drops the leash; unlike Minecraft, it never pulls the entity back toward a
     * holder that strays past the elastic range.
     */
    static <E extends Entity & Leashable> void tickLeash(ServerLevel level, E entity) {
        LeashData data = entity.getLeashData();
        if (data == null) return;
        if (data.leashHolder == null && data.delayedLeashInfo != null) {
            Entity holder = data.delayedLeashInfo.left().isPresent() ? level.getEntity(data.delayedLeashInfo.left().get())
                    : LeashFenceKnotEntity.getOrCreateKnot(level, data.delayedLeashInfo.right().get());
            if (holder != null) data.setLeashHolder(holder);
            else if (entity.tickCount > 100) entity.dropLeash();
            return;
        }
        Entity holder = data.leashHolder;
        if (holder == null) return;
        if (!entity.isAlive() || !holder.isAlive() || holder.level() != entity.level() || entity.distanceTo(holder) > entity.leashSnapDistance()) entity.dropLeash();
    }

    static List<Leashable> leashableInArea(Entity entity, Predicate<Leashable> filter) { return leashableInArea(entity.level(), entity.getBoundingBox().getCenter(), filter); }
    static List<Leashable> leashableInArea(Level level, Vec3 center, Predicate<Leashable> filter) {
        AABB box = new AABB(center.x - 32, center.y - 32, center.z - 32, center.x + 32, center.y + 32, center.z + 32);
        return level.getEntitiesOfClass(Entity.class, box, e -> e instanceof Leashable l && filter.test(l)).stream().map(e -> (Leashable) e).toList();
    }
    static List<Leashable> leashableLeashedTo(Entity holder) { return leashableInArea(holder, l -> l.getLeashHolder() == holder); }

    final class LeashData {
        public int delayedLeashHolderId;
        public Entity leashHolder;
        public Either<UUID, BlockPos> delayedLeashInfo;
        public LeashData(Entity holder) { this.leashHolder = holder; }
        public LeashData(Either<UUID, BlockPos> delayed) { this.delayedLeashInfo = delayed; }
        public LeashData(int holderId) { this.delayedLeashHolderId = holderId; }
        public void setLeashHolder(Entity holder) { this.leashHolder = holder; this.delayedLeashInfo = null; this.delayedLeashHolderId = 0; }
    }
}
