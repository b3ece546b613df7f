// Stand-in for Minecraft's net.minecraft.world.entity.decoration.LeashFenceKnotEntity: only what the mod uses.
package net.minecraft.world.entity.decoration;

import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Leashable;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class LeashFenceKnotEntity extends BlockAttachedEntity {
    public LeashFenceKnotEntity(EntityType<? extends LeashFenceKnotEntity> type, Level level) { super(type, level); }
    public LeashFenceKnotEntity(Level level, BlockPos pos) {
        super(EntityType.LEASH_KNOT, level, pos);
        setPos(pos.getX() + 0.5, pos.getY() + 0.375, pos.getZ() + 0.5);
    }

    @Override protected void defineSynchedData(SynchedEntityData.Builder builder) {}
    @Override public boolean survives() { return level().getBlockState(pos).is(BlockTags.FENCES) || level().getBlockState(pos).getBlock() instanceof net.minecraft.world.level.block.FenceBlock; }
    /**
     * Does nothing in this stub, whereas Minecraft's knot plays its break sound here.
     */
    @Override public void dropItem(ServerLevel level, Entity breaker) {}

    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        if (level().isClientSide()) return InteractionResult.SUCCESS;
        boolean any = false;
        for (Leashable l : Leashable.leashableLeashedTo(player)) {
            if (l.canHaveALeashAttachedTo(this)) { l.setLeashedTo(this, true); any = true; }
        }
        if (!any) {
            for (Leashable l : Leashable.leashableLeashedTo(this)) l.dropLeash();
            discard();
        }
        return InteractionResult.SUCCESS;
    }

    public static Optional<LeashFenceKnotEntity> getKnot(Level level, BlockPos pos) {
        return level.getEntitiesOfClass(LeashFenceKnotEntity.class, new AABB(pos).inflate(0.5), k -> !k.isRemoved() && pos.equals(k.getPos())).stream().findFirst();
    }

    public static LeashFenceKnotEntity getOrCreateKnot(Level level, BlockPos pos) {
        return getKnot(level, pos).orElseGet(() -> {
            LeashFenceKnotEntity knot = new LeashFenceKnotEntity(level, pos);
            level.addFreshEntity(knot);
            return knot;
        });
    }
}
