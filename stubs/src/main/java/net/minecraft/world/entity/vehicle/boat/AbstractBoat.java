// Stand-in for Minecraft's net.minecraft.world.entity.vehicle.boat.AbstractBoat: only what the mod uses.
package net.minecraft.world.entity.vehicle.boat;

import java.util.function.Supplier;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Leashable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.VehicleEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractBoat extends VehicleEntity implements Leashable {
    private static final EntityDataAccessor<Boolean> DATA_ID_PADDLE_LEFT = SynchedEntityData.defineId(AbstractBoat.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> DATA_ID_PADDLE_RIGHT = SynchedEntityData.defineId(AbstractBoat.class, EntityDataSerializers.BOOLEAN);
    private final Supplier<Item> dropItem;
    private boolean inputLeft;
    private boolean inputRight;
    private boolean inputUp;
    private boolean inputDown;
    private float deltaRotation;
    private Leashable.LeashData leashData;

    public AbstractBoat(EntityType<? extends AbstractBoat> type, Level level, Supplier<Item> dropItem) {
        super(type, level);
        this.dropItem = dropItem;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_ID_PADDLE_LEFT, false);
        builder.define(DATA_ID_PADDLE_RIGHT, false);
    }

    @Override protected Item getDropItem() { return dropItem.get(); }
    @Override public LeashData getLeashData() { return leashData; }
    @Override public void setLeashData(LeashData data) { this.leashData = data; }
    @Override public boolean isPickable() { return !isRemoved(); }
    @Override protected double getDefaultGravity() { return 0.04; }
    protected int getMaxPassengers() { return 2; }
    @Override protected boolean canAddPassenger(Entity passenger) { return getPassengers().size() < getMaxPassengers(); }
    @Override
    public LivingEntity getControllingPassenger() { return getFirstPassenger() instanceof LivingEntity living ? living : null; }

    public void setInput(boolean left, boolean right, boolean up, boolean down) { inputLeft = left; inputRight = right; inputUp = up; inputDown = down; }

    public void setPaddleState(boolean left, boolean right) {
        entityData.set(DATA_ID_PADDLE_LEFT, left);
        entityData.set(DATA_ID_PADDLE_RIGHT, right);
    }

    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        InteractionResult leash = super.interact(player, hand);
        if (leash != InteractionResult.PASS) return leash;
        if (player.isSecondaryUseActive() || !canAddPassenger(player)) return InteractionResult.PASS;
        if (!level().isClientSide()) return player.startRiding(this) ? InteractionResult.CONSUME : InteractionResult.PASS;
        return InteractionResult.SUCCESS;
    }

    @Override
    public void tick() {
        super.tick();
        // Unlike Minecraft, which applies rider input only on the side that controls the boat,
        // this stub steers on both sides whenever the first passenger is a living entity.
        if (getControllingPassenger() != null) {
            controlBoat();
        } else {
            setDeltaMovement(getDeltaMovement().scale(0.9));
        }
        if (!isInWater() && !onGround()) setDeltaMovement(getDeltaMovement().add(0.0, -getGravity(), 0.0));
        // Unlike Minecraft, which works out water, ice and air states with buoyancy and separate
        // friction for each, this stub applies gravity only off the ground and out of water, damps
        // horizontal speed by 0.9 and zeroes vertical speed in water.
        move(MoverType.SELF, getDeltaMovement());
        Vec3 v = getDeltaMovement();
        setDeltaMovement(v.x * 0.9, isInWater() ? 0.0 : v.y, v.z * 0.9);
        deltaRotation *= 0.9F;
    }

    private void controlBoat() {
        float thrust = 0.0F;
        if (inputLeft) deltaRotation -= 1.0F;
        if (inputRight) deltaRotation += 1.0F;
        if (inputLeft != inputRight && !inputUp && !inputDown) thrust += 0.005F;
        setYRot(getYRot() + deltaRotation);
        if (inputUp) thrust += 0.04F;
        if (inputDown) thrust -= 0.005F;
        double rad = Math.toRadians(getYRot());
        setDeltaMovement(getDeltaMovement().add(-Math.sin(rad) * thrust, 0.0, Math.cos(rad) * thrust));
        setPaddleState(inputRight && !inputLeft || inputUp, inputLeft && !inputRight || inputUp);
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) { writeLeashData(output, leashData); }

    @Override
    protected void readAdditionalSaveData(ValueInput input) { readLeashData(input); }
}
