// Stand-in for Minecraft's net.minecraft.world.entity.decoration.BlockAttachedEntity: only what the mod uses.
package net.minecraft.world.entity.decoration;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public abstract class BlockAttachedEntity extends Entity {
    protected BlockPos pos;

    protected BlockAttachedEntity(EntityType<? extends BlockAttachedEntity> type, Level level) { super(type, level); }
    protected BlockAttachedEntity(EntityType<? extends BlockAttachedEntity> type, Level level, BlockPos pos) { this(type, level); this.pos = pos; }

    public BlockPos getPos() { return pos; }
    public abstract boolean survives();
    public abstract void dropItem(ServerLevel level, Entity breaker);

    @Override
    public void tick() {
        super.tick();
        if (level() instanceof ServerLevel server && tickCount % 100 == 0 && !isRemoved() && !survives()) {
            discard();
            dropItem(server, null);
        }
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (isInvulnerable() || isRemoved()) return false;
        kill(level);
        dropItem(level, source.getEntity());
        return true;
    }

    @Override protected void addAdditionalSaveData(ValueOutput output) { output.putLong("block_pos", pos.asLong()); }
    @Override protected void readAdditionalSaveData(ValueInput input) {
        long p = input.getLongOr("block_pos", Long.MIN_VALUE);
        if (p != Long.MIN_VALUE) { pos = BlockPos.of(p); setPos(pos.getX() + 0.5, pos.getY() + 0.375, pos.getZ() + 0.5); }
    }
}
