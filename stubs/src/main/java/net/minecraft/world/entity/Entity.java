// Stand-in for Minecraft's net.minecraft.world.entity.Entity: only what the mod uses.
package net.minecraft.world.entity;

import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SyncedDataHolder;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity implements SyncedDataHolder {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    protected static final EntityDataAccessor<Byte> DATA_SHARED_FLAGS_ID = SynchedEntityData.defineId(Entity.class, EntityDataSerializers.BYTE);
    private static final int FLAG_SHIFT_KEY_DOWN = 1, FLAG_INVISIBLE = 5;
    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.ZERO;
    private BlockPos blockPosition = BlockPos.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot, xRot;
    private AABB bb;
    private boolean onGround;
    public boolean horizontalCollision;
    public boolean verticalCollision;
    public boolean hasImpulse;
    public boolean noPhysics;
    public double fallDistance;
    public int tickCount;
    private final Set<String> tags = new HashSet<>();
    private List<Entity> passengers = List.of();
    private Entity vehicle;
    private RemovalReason removalReason;
    private net.minecraft.world.level.entity.EntityInLevelCallback levelCallback = net.minecraft.world.level.entity.EntityInLevelCallback.NULL;
    private boolean invulnerable;
    private Component customName;
    protected final SynchedEntityData entityData;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        // Only the shared-flags byte is defined, where Minecraft also syncs air, custom name,
        // silent, no-gravity, pose and frozen ticks; so in this stub the custom name is a plain
        // field and isSilent and isNoGravity always give false.
        builder.define(DATA_SHARED_FLAGS_ID, (byte) 0);
        this.defineSynchedData(builder);
        this.entityData = builder.build();
        this.setPos(0.0, 0.0, 0.0);
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);
    protected abstract void readAdditionalSaveData(ValueInput input);
    protected abstract void addAdditionalSaveData(ValueOutput output);
    public abstract boolean hurtServer(ServerLevel level, DamageSource source, float amount);

    public void onSyncedDataUpdated(EntityDataAccessor<?> accessor) {}
    public void onSyncedDataUpdated(List<SynchedEntityData.DataValue<?>> values) {}
    public SynchedEntityData getEntityData() { return entityData; }

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public RegistryAccess registryAccess() { return level.registryAccess(); }
    public net.minecraft.world.damagesource.DamageSources damageSources() { return level.damageSources(); }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public String getStringUUID() { return uuid.toString(); }

    public Vec3 position() { return position; }
    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }
    public double getEyeY() { return position.y + getEyeHeight(); }
    public int getBlockX() { return blockPosition.getX(); }
    public int getBlockY() { return blockPosition.getY(); }
    public int getBlockZ() { return blockPosition.getZ(); }
    public BlockPos blockPosition() { return blockPosition; }
    /**
     * Both methods take the block straight below at a fixed depth of 0.2 or 0.500001, where
     * Minecraft first uses the main supporting block found during collision.
     */
    public BlockPos getOnPos() { return BlockPos.containing(getX(), getY() - 0.2, getZ()); }
    public BlockPos getBlockPosBelowThatAffectsMyMovement() { return BlockPos.containing(getX(), getY() - 0.500001, getZ()); }
    public void setPos(Vec3 pos) { setPos(pos.x, pos.y, pos.z); }
    public void setPos(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
        this.blockPosition = BlockPos.containing(x, y, z);
        this.bb = getDimensions().makeBoundingBox(x, y, z);
    }
    public void snapTo(double x, double y, double z) { setPos(x, y, z); }
    public void snapTo(double x, double y, double z, float yRot, float xRot) { setPos(x, y, z); setYRot(yRot); setXRot(xRot); }
    public void moveTo(double x, double y, double z) { setPos(x, y, z); }
    public void teleportTo(double x, double y, double z) { setPos(x, y, z); }
    public EntityDimensions getDimensions() { return type == null ? EntityDimensions.scalable(0.6F, 1.8F) : type.getDimensions(); }
    public float getBbWidth() { return getDimensions().width(); }
    public float getBbHeight() { return getDimensions().height(); }
    public float getEyeHeight() { return getDimensions().eyeHeight(); }
    public Vec3 getEyePosition() { return new Vec3(getX(), getEyeY(), getZ()); }
    public AABB getBoundingBox() { return bb; }
    public void setBoundingBox(AABB bb) { this.bb = bb; }
    public AABB getFluidInteractionBox() { return bb.deflate(0.001); }
    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public float getXRot() { return xRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }
    public net.minecraft.core.Direction getDirection() { return net.minecraft.core.Direction.fromYRot(yRot); }
    public Vec3 getLookAngle() { return calculateViewVector(xRot, yRot); }
    /**
     * Ignores partialTick, where Minecraft interpolates between last tick's rotation and this
     * tick's.
     */
    public Vec3 getViewVector(float partialTick) { return calculateViewVector(xRot, yRot); }
    protected final Vec3 calculateViewVector(float xRot, float yRot) {
        double p = Math.toRadians(xRot), y = Math.toRadians(-yRot);
        return new Vec3(Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }

    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 v) { this.deltaMovement = v; }
    public void setDeltaMovement(double x, double y, double z) { setDeltaMovement(new Vec3(x, y, z)); }
    public void addDeltaMovement(Vec3 v) { setDeltaMovement(deltaMovement.add(v)); }
    public void push(double x, double y, double z) { setDeltaMovement(deltaMovement.add(x, y, z)); hasImpulse = true; }
    public boolean onGround() { return onGround; }
    public void setOnGround(boolean onGround) { this.onGround = onGround; }
    public void resetFallDistance() { fallDistance = 0.0; }
    public double getGravity() { return isNoGravity() ? 0.0 : getDefaultGravity(); }
    protected double getDefaultGravity() { return 0.0; }
    public boolean isNoGravity() { return false; }
    public boolean canSimulateMovement() { return true; }
    public boolean isControlledByLocalInstance() { return !level.isClientSide(); }
    /**
     * Resolves only a downward landing: moving from y 64.3 by -0.5 targets 63.8, and if the block
     * at y 63 has a collision shape the entity lands at 64.0 with onGround set and vertical motion
     * zeroed. Sideways and upward moves pass through blocks, and horizontalCollision and
     * verticalCollision are never set, where Minecraft collides on every axis.
     */
    public void move(MoverType type, Vec3 delta) {
        Vec3 target = position.add(delta);
        BlockPos below = BlockPos.containing(target.x, target.y, target.z);
        if (!noPhysics && delta.y < 0 && !level.getBlockState(below).getCollisionShape(level, below).isEmpty()) {
            target = new Vec3(target.x, below.getY() + 1.0, target.z);
            onGround = true;
            deltaMovement = new Vec3(deltaMovement.x, 0.0, deltaMovement.z);
        } else if (delta.y != 0) {
            onGround = false;
        }
        setPos(target);
        if (onGround) { BlockPos on = getOnPos(); BlockState state = level.getBlockState(on); state.getBlock().stepOn(level, on, state, this); }
    }
    public double distanceTo(Entity e) { return Math.sqrt(distanceToSqr(e)); }
    public double distanceToSqr(Entity e) { return distanceToSqr(e.position()); }
    public double distanceToSqr(Vec3 v) { return position.distanceToSqr(v); }
    public double distanceToSqr(double x, double y, double z) { return position.distanceToSqr(new Vec3(x, y, z)); }

    protected boolean getSharedFlag(int flag) { return (entityData.get(DATA_SHARED_FLAGS_ID) & 1 << flag) != 0; }
    protected void setSharedFlag(int flag, boolean on) {
        byte b = entityData.get(DATA_SHARED_FLAGS_ID);
        entityData.set(DATA_SHARED_FLAGS_ID, (byte) (on ? b | 1 << flag : b & ~(1 << flag)));
    }
    public boolean isShiftKeyDown() { return getSharedFlag(FLAG_SHIFT_KEY_DOWN); }
    public void setShiftKeyDown(boolean down) { setSharedFlag(FLAG_SHIFT_KEY_DOWN, down); }
    public boolean isDiscrete() { return isShiftKeyDown(); }
    public boolean isInvisible() { return getSharedFlag(FLAG_INVISIBLE); }
    public void setInvisible(boolean invisible) { setSharedFlag(FLAG_INVISIBLE, invisible); }
    public boolean isSpectator() { return false; }
    public boolean isInvulnerable() { return invulnerable; }
    public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }
    /**
     * Checks only the fluid in the block that holds the position, where Minecraft keeps a flag it
     * updates each tick from fluid heights over the whole bounding box.
     */
    public boolean isInWater() {
        net.minecraft.world.level.material.FluidState fluid = level.getFluidState(blockPosition);
        return fluid.is(FluidTags.WATER) || fluid.getType().isSame(net.minecraft.world.level.material.Fluids.WATER);
    }
    public boolean isPickable() { return false; }
    public boolean isAttackable() { return true; }

    public Set<String> entityTags() { return tags; }
    public boolean addTag(String tag) { return tags.size() < 1024 && tags.add(tag); }
    public boolean removeTag(String tag) { return tags.remove(tag); }

    public Component getCustomName() { return customName; }
    public void setCustomName(Component name) { this.customName = name; }
    public boolean hasCustomName() { return customName != null; }
    public Component getName() { return customName != null ? customName : type.getDescription(); }
    /**
     * Returns the bare name, where Minecraft adds team formatting, a hover event and the UUID as
     * insertion text.
     */
    public Component getDisplayName() { return getName(); }

    public void tick() { baseTick(); }
    public void baseTick() {
        // The count rises inside baseTick, where Minecraft's level raises tickCount before calling
        // tick; in this stub only, a subclass that overrides baseTick without super stops the
        // count.
        tickCount++;
        if (this instanceof Leashable leashable && level instanceof ServerLevel server) Leashable.tickLeash(server, (Entity & Leashable) leashable);
    }
    public void rideTick() {
        setDeltaMovement(Vec3.ZERO);
        tick();
        if (vehicle != null) vehicle.positionRider(this);
    }
    /**
     * Puts the rider on top of the vehicle's box, so y 64 under a vehicle 1.8 tall gives 65.8,
     * where Minecraft uses per-type passenger and vehicle attachment points.
     */
    protected void positionRider(Entity passenger) { passenger.setPos(getX(), getY() + getBbHeight(), getZ()); }

    public boolean isAlive() { return !isRemoved(); }
    public boolean isRemoved() { return removalReason != null; }
    public RemovalReason getRemovalReason() { return removalReason; }
    public void kill(ServerLevel level) { remove(RemovalReason.KILLED); gameEvent(GameEvent.ENTITY_DIE); }
    public final void discard() { remove(RemovalReason.DISCARDED); }
    public void remove(RemovalReason reason) { setRemoved(reason); }
    public void onClientRemoval() {}
    protected void setRemoved(RemovalReason reason) {
        if (removalReason == null) removalReason = reason;
        if (reason.shouldDestroy()) stopRiding();
        for (Entity p : List.copyOf(passengers)) p.stopRiding();
        levelCallback.onRemove(reason);
    }
    public void unsetRemoved() { removalReason = null; }
    public void setLevelCallback(net.minecraft.world.level.entity.EntityInLevelCallback callback) { this.levelCallback = callback; }

    public InteractionResult interact(Player player, InteractionHand hand) {
        if (isAlive() && this instanceof Leashable leashable) {
            ItemStack held = player.getItemInHand(hand);
            if (leashable.getLeashHolder() == player) {
                if (!level.isClientSide()) leashable.dropLeash();
                return InteractionResult.SUCCESS;
            }
            if (held.is(Items.SHEARS) && leashable.isLeashed()) {
                if (!level.isClientSide()) leashable.dropLeash();
                return InteractionResult.SUCCESS;
            }
            if (held.is(Items.LEAD) && leashable.canBeLeashed() && !leashable.isLeashed() && leashable.canHaveALeashAttachedTo(player)) {
                if (!level.isClientSide()) {
                    leashable.setLeashedTo(player, true);
                    if (!player.getAbilities().instabuild) held.shrink(1);
                }
                return InteractionResult.SUCCESS;
            }
        }
        if (isAlive() && player.isSecondaryUseActive() && this instanceof Leashable) {
            List<Leashable> followers = Leashable.leashableInArea(this, l -> l.getLeashHolder() == player && l != this && l.canHaveALeashAttachedTo(this));
            if (!followers.isEmpty()) {
                if (!level.isClientSide()) for (Leashable l : followers) l.setLeashedTo(this, true);
                return InteractionResult.SUCCESS;
            }
        }
        return InteractionResult.PASS;
    }

    public boolean isPassenger() { return vehicle != null; }
    public boolean isVehicle() { return !passengers.isEmpty(); }
    public Entity getVehicle() { return vehicle; }
    public Entity getRootVehicle() { Entity e = this; while (e.isPassenger()) e = e.vehicle; return e; }
    public List<Entity> getPassengers() { return passengers; }
    public Entity getFirstPassenger() { return passengers.isEmpty() ? null : passengers.getFirst(); }
    public boolean hasPassenger(Entity e) { return passengers.contains(e); }
    public LivingEntity getControllingPassenger() { return null; }
    public boolean hasControllingPassenger() { return getControllingPassenger() != null; }
    protected boolean canAddPassenger(Entity passenger) { return passengers.isEmpty(); }
    protected boolean canRide(Entity vehicle) { return !isShiftKeyDown(); }
    public boolean startRiding(Entity vehicle) { return startRiding(vehicle, false); }
    public boolean startRiding(Entity vehicle, boolean force) {
        if (vehicle == this || this.vehicle == vehicle) return false;
        for (Entity e = vehicle; e != null; e = e.vehicle) if (e == this) return false;
        if (!force && (!canRide(vehicle) || !vehicle.canAddPassenger(this))) return false;
        if (isPassenger()) stopRiding();
        this.vehicle = vehicle;
        vehicle.addPassenger(this);
        vehicle.positionRider(this);
        return true;
    }
    public void stopRiding() {
        if (vehicle == null) return;
        Entity old = vehicle;
        vehicle = null;
        old.removePassenger(this);
    }
    public void ejectPassengers() { for (Entity p : List.copyOf(passengers)) p.stopRiding(); }
    protected void addPassenger(Entity passenger) {
        List<Entity> list = new ArrayList<>(passengers);
        list.add(passenger);
        passengers = List.copyOf(list);
    }
    protected void removePassenger(Entity passenger) {
        List<Entity> list = new ArrayList<>(passengers);
        list.remove(passenger);
        passengers = List.copyOf(list);
    }

    /**
     * Returns null, where Minecraft returns SlotAccess.NULL, so callers in this stub must check
     * for null.
     */
    public SlotAccess getSlot(int slot) { return null; }
    public void playerTouch(Player player) {}

    public ItemEntity spawnAtLocation(ServerLevel level, ItemLike item) { return spawnAtLocation(level, new ItemStack(item), 0.0F); }
    public ItemEntity spawnAtLocation(ServerLevel level, ItemStack stack) { return spawnAtLocation(level, stack, 0.0F); }
    public ItemEntity spawnAtLocation(ServerLevel level, ItemStack stack, float offsetY) {
        if (stack.isEmpty()) return null;
        ItemEntity item = new ItemEntity(level, getX(), getY() + offsetY, getZ(), stack);
        item.setDefaultPickUpDelay();
        level.addFreshEntity(item);
        return item;
    }

    public SoundSource getSoundSource() { return SoundSource.NEUTRAL; }
    public void playSound(SoundEvent sound, float volume, float pitch) {
        if (!isSilent()) level.playSound((Entity) null, getX(), getY(), getZ(), sound, getSoundSource(), volume, pitch);
    }
    public void playSound(SoundEvent sound) { playSound(sound, 1.0F, 1.0F); }
    public boolean isSilent() { return false; }
    public void gameEvent(Holder<GameEvent> event, Entity cause) { level.gameEvent(event, position, GameEvent.Context.of(cause)); }
    public void gameEvent(Holder<GameEvent> event) { gameEvent(event, this); }

    public boolean shouldBeSaved() {
        return (removalReason == null || removalReason.shouldSave()) && !isPassenger() && (!isVehicle() || !hasExactlyOnePlayerPassenger());
    }
    public boolean hasExactlyOnePlayerPassenger() { return passengers.size() == 1 && passengers.getFirst() instanceof Player; }
    public boolean save(ValueOutput output) { return !isPassenger() && saveAsPassenger(output); }
    public boolean saveAsPassenger(ValueOutput output) {
        if (removalReason != null && !removalReason.shouldSave()) return false;
        output.putString("id", EntityType.getKey(type).toString());
        saveWithoutId(output);
        return true;
    }
    private static final Codec<List<Double>> DOUBLES = Codec.DOUBLE.listOf();
    /**
     * Custom name, fire, air and fall distance are not written, though Minecraft saves them, so
     * they reset on reload.
     */
    public void saveWithoutId(ValueOutput output) {
        output.store("Pos", DOUBLES, List.of(getX(), getY(), getZ()));
        output.store("Motion", DOUBLES, List.of(deltaMovement.x, deltaMovement.y, deltaMovement.z));
        output.store("Rotation", Codec.FLOAT.listOf(), List.of(yRot, xRot));
        output.putBoolean("OnGround", onGround);
        // Written as a string, where Minecraft stores the UUID as an array of four ints.
        output.putString("UUID", uuid.toString());
        if (invulnerable) output.putBoolean("Invulnerable", true);
        if (isInvisible()) output.putBoolean("Invisible", true);
        if (!tags.isEmpty()) output.store("Tags", Codec.STRING.listOf(), List.copyOf(tags));
        addAdditionalSaveData(output);
        if (isVehicle()) {
            ValueOutput.ValueOutputList list = output.childrenList("Passengers");
            for (Entity passenger : passengers) if (!passenger.saveAsPassenger(list.addChild())) list.discardLast();
        }
    }
    public void load(ValueInput input) {
        input.read("Pos", DOUBLES).filter(l -> l.size() == 3).ifPresent(l -> setPos(l.get(0), l.get(1), l.get(2)));
        input.read("Motion", DOUBLES).filter(l -> l.size() == 3).ifPresent(l -> setDeltaMovement(l.get(0), l.get(1), l.get(2)));
        input.read("Rotation", Codec.FLOAT.listOf()).filter(l -> l.size() == 2).ifPresent(l -> { yRot = l.get(0); xRot = l.get(1); });
        onGround = input.getBooleanOr("OnGround", false);
        String id = input.getStringOr("UUID", "");
        if (!id.isEmpty()) uuid = UUID.fromString(id);
        invulnerable = input.getBooleanOr("Invulnerable", false);
        setInvisible(input.getBooleanOr("Invisible", false));
        tags.clear();
        input.read("Tags", Codec.STRING.listOf()).ifPresent(tags::addAll);
        readAdditionalSaveData(input);
    }

    @Override public String toString() { return getClass().getSimpleName() + "[" + id + " @ " + position + "]"; }

    public enum RemovalReason {
        KILLED(true, false), DISCARDED(true, false), UNLOADED_TO_CHUNK(false, true), UNLOADED_WITH_PLAYER(false, false), CHANGED_DIMENSION(false, false);
        private final boolean destroy, save;
        RemovalReason(boolean destroy, boolean save) { this.destroy = destroy; this.save = save; }
        public boolean shouldDestroy() { return destroy; }
        public boolean shouldSave() { return save; }
    }
}
