// Stand-in for Minecraft's net.minecraft.world.entity.item.FallingBlockEntity: only what the mod uses.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Fallable;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class FallingBlockEntity extends Entity {
    private BlockState blockState = Blocks.SAND.defaultBlockState();
    public int time;
    public boolean dropItem = true;

    public FallingBlockEntity(EntityType<? extends FallingBlockEntity> type, Level level) { super(type, level); }
    private FallingBlockEntity(Level level, double x, double y, double z, BlockState state) {
        this(EntityType.FALLING_BLOCK, level);
        this.blockState = state;
        setPos(x, y, z);
    }

    public static FallingBlockEntity fall(Level level, BlockPos pos, BlockState state) {
        FallingBlockEntity entity = new FallingBlockEntity(level, pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, state);
        level.setBlock(pos, state.getFluidState().createLegacyBlock(), 3);
        level.addFreshEntity(entity);
        return entity;
    }

    @Override protected void defineSynchedData(SynchedEntityData.Builder builder) {}
    @Override protected double getDefaultGravity() { return 0.04; }
    @Override public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { return false; }

    @Override
    public void tick() {
        time++;
        super.tick();
        // No 0.98 drag is applied to the motion after moving, unlike Minecraft's falling block.
        setDeltaMovement(getDeltaMovement().add(0.0, -getGravity(), 0.0));
        move(MoverType.SELF, getDeltaMovement());
        // There is no time-out here, unlike Minecraft, which also drops or removes a block that
        // leaves the world's height range or falls longer than 600 ticks.
        if (level().isClientSide() || !onGround()) return;
        BlockPos pos = blockPosition();
        BlockState replaced = level().getBlockState(pos);
        discard();
        if (replaced.canBeReplaced() && level().setBlock(pos, blockState, 3)) {
            if (blockState.getBlock() instanceof Fallable fallable) fallable.onLand(level(), pos, blockState, replaced, this);
        } else if (dropItem && level() instanceof ServerLevel server && server.getGameRules().get(GameRules.ENTITY_DROPS)) {
            if (blockState.getBlock() instanceof Fallable fallable) fallable.onBrokenAfterFall(level(), pos, this);
            spawnAtLocation(server, blockState.getBlock());
        }
    }

    @Override protected void addAdditionalSaveData(ValueOutput output) {
        output.store("BlockState", BlockState.CODEC, blockState);
        output.putInt("Time", time);
        output.putBoolean("DropItem", dropItem);
    }
    @Override protected void readAdditionalSaveData(ValueInput input) {
        blockState = input.read("BlockState", BlockState.CODEC).orElse(Blocks.SAND.defaultBlockState());
        time = input.getIntOr("Time", 0);
        dropItem = input.getBooleanOr("DropItem", true);
    }
}
