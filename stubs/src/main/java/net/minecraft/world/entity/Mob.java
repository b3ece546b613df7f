// Stand-in for Minecraft's net.minecraft.world.entity.Mob: only what the mod uses.
package net.minecraft.world.entity;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public abstract class Mob extends LivingEntity implements Leashable {
    protected PathNavigation navigation;
    private LivingEntity target;
    private boolean persistenceRequired;
    private Leashable.LeashData leashData;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.navigation = createNavigation(level);
    }

    /**
     * Minecraft's Mob builds a GroundPathNavigation here, but this stub returns a plain
     * PathNavigation made from the mob alone.
     */
    protected PathNavigation createNavigation(Level level) { return new PathNavigation(this); }
    public PathNavigation getNavigation() { return navigation; }
    public void setTarget(LivingEntity target) { this.target = target; }
    public void setPersistenceRequired() { persistenceRequired = true; }
    @Override public LeashData getLeashData() { return leashData; }
    @Override public void setLeashData(LeashData data) { this.leashData = data; }
    @Override public boolean canBeLeashed() { return !(this instanceof net.minecraft.world.entity.monster.Enemy); }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) { super.defineSynchedData(builder); }

    @Override
    public final InteractionResult interact(Player player, InteractionHand hand) {
        if (!isAlive()) return InteractionResult.PASS;
        InteractionResult leash = super.interact(player, hand);
        if (leash.consumesAction()) return leash;
        return mobInteract(player, hand);
    }
    protected InteractionResult mobInteract(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    @Override
    public void aiStep() {
        if (!level().isClientSide()) navigation.tick();
        super.aiStep();
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.putBoolean("PersistenceRequired", persistenceRequired);
        writeLeashData(output, leashData);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        persistenceRequired = input.getBooleanOr("PersistenceRequired", false);
        readLeashData(input);
    }
}
