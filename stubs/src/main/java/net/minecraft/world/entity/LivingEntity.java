// Stand-in for Minecraft's net.minecraft.world.entity.LivingEntity: only what the mod uses.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private static final EntityDataAccessor<Float> DATA_HEALTH_ID = SynchedEntityData.defineId(LivingEntity.class, EntityDataSerializers.FLOAT);
    private final AttributeMap attributes = new AttributeMap();
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    protected boolean jumping;
    public float xxa, yya, zza;
    private int noJumpDelay;
    protected ItemStack useItem = ItemStack.EMPTY;
    protected int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    public int deathTime;
    public int hurtTime;
    private DamageSource lastDamageSource;
    private LivingEntity lastHurtByMob;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        setHealth(getMaxHealth());
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) { builder.define(DATA_HEALTH_ID, 1.0F); }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.getInstance(attribute); }
    public double getAttributeValue(Holder<Attribute> attribute) { return attributes.getValue(attribute); }

    public float getHealth() { return entityData.get(DATA_HEALTH_ID); }
    public void setHealth(float health) { entityData.set(DATA_HEALTH_ID, Math.max(0.0F, Math.min(health, getMaxHealth()))); }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public void heal(float amount) { if (getHealth() > 0.0F) setHealth(getHealth() + amount); }
    public boolean isHurt() { return getHealth() > 0.0F && getHealth() < getMaxHealth(); }
    public boolean isDeadOrDying() { return getHealth() <= 0.0F; }
    @Override public boolean isAlive() { return !isRemoved() && getHealth() > 0.0F; }
    public boolean isBaby() { return false; }
    /**
     * Always false here, while Minecraft reads the gliding flag from synced entity data.
     */
    public boolean isFallFlying() { return false; }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Subtracts the raw amount with no armor, resistance, knockback or post-hit
        // invulnerability window, all of which Minecraft applies before health changes.
        if (isInvulnerable() || isRemoved() || isDeadOrDying()) return false;
        lastDamageSource = source;
        if (source.getEntity() instanceof LivingEntity attacker) lastHurtByMob = attacker;
        hurtTime = 10;
        setHealth(getHealth() - amount);
        if (isDeadOrDying()) die(source);
        return true;
    }
    /**
     * Empty here; Minecraft's die drops loot and experience, credits the killer and marks the
     * entity dead.
     */
    public void die(DamageSource source) {}
    protected void tickDeath() { if (++deathTime >= 20 && !isRemoved()) remove(RemovalReason.KILLED); }

    public boolean hasEffect(Holder<MobEffect> effect) { return activeEffects.containsKey(effect); }
    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return activeEffects.get(effect); }
    public boolean addEffect(MobEffectInstance instance) { return addEffect(instance, null); }
    public boolean addEffect(MobEffectInstance instance, Entity source) {
        MobEffectInstance old = activeEffects.get(instance.getEffect());
        if (old == null) {
            activeEffects.put(instance.getEffect(), instance);
            instance.getEffect().value().addAttributeModifiers(attributes, instance.getAmplifier());
            return true;
        }
        if (old.update(instance)) {
            old.getEffect().value().removeAttributeModifiers(attributes);
            old.getEffect().value().addAttributeModifiers(attributes, old.getAmplifier());
            return true;
        }
        return false;
    }
    public boolean removeEffect(Holder<MobEffect> effect) {
        MobEffectInstance old = activeEffects.remove(effect);
        if (old == null) return false;
        effect.value().removeAttributeModifiers(attributes);
        return true;
    }
    public boolean removeAllEffects() {
        boolean any = !activeEffects.isEmpty();
        for (Holder<MobEffect> effect : List.copyOf(activeEffects.keySet())) removeEffect(effect);
        return any;
    }
    protected void tickEffects() {
        for (MobEffectInstance instance : List.copyOf(activeEffects.values())) {
            if (!instance.tick()) removeEffect(instance.getEffect());
        }
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }
    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    /**
     * Fixed to the right arm; in Minecraft the main arm comes from the subclass, such as a
     * player's settings.
     */
    public HumanoidArm getMainArm() { return HumanoidArm.RIGHT; }
    public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }

    public ItemStack getUseItem() { return useItem; }
    public boolean isUsingItem() { return !useItem.isEmpty(); }
    public void startUsingItem(InteractionHand hand) { ItemStack stack = getItemInHand(hand); if (!stack.isEmpty() && !isUsingItem()) { useItem = stack; useItemRemaining = stack.getItem().getUseDuration(stack, this); usedHand = hand; } }
    public void stopUsingItem() { useItem = ItemStack.EMPTY; useItemRemaining = 0; }
    public void releaseUsingItem() {
        if (!useItem.isEmpty()) useItem.releaseUsing(level(), this, useItemRemaining);
        stopUsingItem();
    }
    protected void updatingUsingItem() {
        if (!isUsingItem()) return;
        // Compares stacks by reference, so swapping in an equal new stack ends use here; Minecraft
        // keeps using while the item stays the same.
        if (getItemInHand(usedHand) != useItem) { stopUsingItem(); return; }
        if (--useItemRemaining <= 0) completeUsingItem();
    }
    protected void completeUsingItem() {
        if (useItem.isEmpty()) return;
        if (getItemInHand(usedHand) != useItem) { releaseUsingItem(); return; }
        ItemStack result = useItem.finishUsingItem(level(), this);
        if (result != useItem) setItemInHand(usedHand, result);
        stopUsingItem();
    }

    public void onItemPickup(ItemEntity item) {}
    public void onEquippedItemBroken(net.minecraft.world.item.Item item, EquipmentSlot slot) {}
    public void take(Entity entity, int count) {}

    public boolean hasLineOfSight(Entity other) {
        if (other.level() != level()) return false;
        Vec3 from = getEyePosition(), to = other.getEyePosition();
        if (from.distanceToSqr(to) > 128.0 * 128.0) return false;
        return level().clip(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, net.minecraft.world.phys.shapes.CollisionContext.of(this))).getType() == HitResult.Type.MISS;
    }

    @Override
    public void tick() {
        super.tick();
        updatingUsingItem();
        if (isDeadOrDying()) { tickDeath(); return; }
        aiStep();
    }

    @Override
    public void baseTick() {
        super.baseTick();
        if (hurtTime > 0) hurtTime--;
        tickEffects();
    }

    public boolean isJumping() { return jumping; }
    public void setJumping(boolean jumping) { this.jumping = jumping; }
    public float getSpeed() { return (float) getAttributeValue(Attributes.MOVEMENT_SPEED); }
    @Override protected double getDefaultGravity() { return 0.08; }

    public void aiStep() {
        if (noJumpDelay > 0) noJumpDelay--;
        Vec3 v = getDeltaMovement();
        double x = v.x, y = v.y, z = v.z;
        if (Math.abs(x) < 0.003) x = 0.0;
        if (Math.abs(z) < 0.003) z = 0.0;
        if (Math.abs(y) < 0.003) y = 0.0;
        setDeltaMovement(x, y, z);
        if (jumping && onGround() && noJumpDelay == 0) {
            jumpFromGround();
            noJumpDelay = 10;
        }
        travel(new Vec3(xxa, yya, zza));
    }

    public void travel(Vec3 input) {
        if (!isControlledByLocalInstance()) return;
        // Ground friction is fixed at 0.6, whereas Minecraft takes it from the block underfoot, so
        // ice and slime act like ordinary ground here, and fluids get no special movement.
        float friction = onGround() ? 0.6F : 1.0F;
        moveRelative(getFrictionInfluencedSpeed(friction), input);
        move(MoverType.SELF, getDeltaMovement());
        Vec3 v = getDeltaMovement();
        double y = onGround() ? v.y : v.y - getGravity();
        float drag = onGround() ? friction * 0.91F : 0.91F;
        setDeltaMovement(v.x * drag, y * 0.98, v.z * drag);
    }

    public void moveRelative(float speed, Vec3 input) {
        double len = input.lengthSqr();
        if (len < 1.0E-7) return;
        Vec3 in = (len > 1.0 ? input.normalize() : input).scale(speed);
        double sin = Math.sin(Math.toRadians(getYRot())), cos = Math.cos(Math.toRadians(getYRot()));
        setDeltaMovement(getDeltaMovement().add(in.x * cos - in.z * sin, in.y, in.z * cos + in.x * sin));
    }

    protected float getFrictionInfluencedSpeed(float friction) {
        return onGround() ? getSpeed() * (0.21600002F / (friction * friction * friction)) : 0.02F;
    }

    protected float getJumpPower() { return getJumpPower(1.0F); }
    /**
     * Leaves out Minecraft's block jump factor, so honey blocks do not shorten jumps here.
     */
    protected float getJumpPower(float scale) { return (float) getAttributeValue(Attributes.JUMP_STRENGTH) * scale + getJumpBoostPower(); }
    public float getJumpBoostPower() {
        MobEffectInstance boost = getEffect(MobEffects.JUMP_BOOST);
        return boost == null ? 0.0F : 0.1F * (boost.getAmplifier() + 1.0F);
    }

    /**
     * Sets only the vertical speed; Minecraft also adds a forward boost of 0.2 when the entity is
     * sprinting.
     */
    public void jumpFromGround() {
        float power = getJumpPower();
        if (power <= 1.0E-5F) return;
        Vec3 v = getDeltaMovement();
        setDeltaMovement(v.x, Math.max(power, v.y), v.z);
        hasImpulse = true;
    }

    /**
     * Only health and effects are saved; Minecraft also saves equipment, attributes and the hurt
     * and death timers.
     */
    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        output.putFloat("Health", getHealth());
        if (!activeEffects.isEmpty()) {
            ValueOutput.ValueOutputList list = output.childrenList("active_effects");
            for (MobEffectInstance e : activeEffects.values()) {
                ValueOutput child = list.addChild();
                child.putString("id", String.valueOf(BuiltInRegistries.MOB_EFFECT.getKey(e.getEffect().value())));
                child.putInt("duration", e.getDuration());
                child.putInt("amplifier", e.getAmplifier());
                child.putBoolean("ambient", e.isAmbient());
                child.putBoolean("show_particles", e.isVisible());
                child.putBoolean("show_icon", e.showIcon());
            }
        }
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        removeAllEffects();
        for (ValueInput child : input.childrenListOrEmpty("active_effects")) {
            Identifier id = Identifier.tryParse(child.getStringOr("id", ""));
            if (id == null) continue;
            BuiltInRegistries.MOB_EFFECT.get(id).ifPresent(effect -> addEffect(new MobEffectInstance(effect, child.getIntOr("duration", 0), child.getIntOr("amplifier", 0),
                    child.getBooleanOr("ambient", false), child.getBooleanOr("show_particles", true), child.getBooleanOr("show_icon", true))));
        }
        setHealth(input.getFloatOr("Health", getMaxHealth()));
    }
}
