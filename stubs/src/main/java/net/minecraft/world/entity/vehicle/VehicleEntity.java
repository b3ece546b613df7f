// Stand-in for Minecraft's net.minecraft.world.entity.vehicle.VehicleEntity: only what the mod uses.
package net.minecraft.world.entity.vehicle;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;

public abstract class VehicleEntity extends Entity {
    protected static final EntityDataAccessor<Integer> DATA_ID_HURT = SynchedEntityData.defineId(VehicleEntity.class, EntityDataSerializers.INT);
    protected static final EntityDataAccessor<Float> DATA_ID_DAMAGE = SynchedEntityData.defineId(VehicleEntity.class, EntityDataSerializers.FLOAT);

    public VehicleEntity(EntityType<?> type, Level level) { super(type, level); }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(DATA_ID_HURT, 0);
        builder.define(DATA_ID_DAMAGE, 0.0F);
    }

    public float getDamage() { return entityData.get(DATA_ID_DAMAGE); }
    public void setDamage(float damage) { entityData.set(DATA_ID_DAMAGE, damage); }
    public int getHurtTime() { return entityData.get(DATA_ID_HURT); }
    public void setHurtTime(int time) { entityData.set(DATA_ID_HURT, time); }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (isRemoved() || isInvulnerable()) return false;
        // Unlike Minecraft, this stub keeps no hurt direction and emits no damage game event; it
        // only sets the hurt timer and adds ten times the amount to the damage.
        setHurtTime(10);
        setDamage(getDamage() + amount * 10.0F);
        boolean creative = source.getEntity() instanceof Player p && p.getAbilities().instabuild;
        if (creative || getDamage() > 40.0F) {
            if (creative) { ejectPassengers(); discard(); }
            else destroy(level, source);
        }
        return true;
    }

    protected void destroy(ServerLevel level, DamageSource source) { destroy(level, getDropItem()); }

    protected void destroy(ServerLevel level, Item item) {
        kill(level);
        if (!level.getGameRules().get(GameRules.ENTITY_DROPS)) return;
        ItemStack stack = new ItemStack(item);
        if (hasCustomName()) stack.set(DataComponents.CUSTOM_NAME, getCustomName());
        spawnAtLocation(level, stack);
    }

    protected abstract Item getDropItem();

    @Override
    public void baseTick() {
        super.baseTick();
        if (getHurtTime() > 0) setHurtTime(getHurtTime() - 1);
        if (getDamage() > 0.0F) setDamage(Math.max(0.0F, getDamage() - 1.0F));
    }
}
