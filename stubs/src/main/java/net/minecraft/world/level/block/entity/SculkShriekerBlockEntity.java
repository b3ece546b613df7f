// Stand-in for Minecraft's net.minecraft.world.level.block.entity.SculkShriekerBlockEntity: only what the mod uses.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.SculkShriekerBlock;
import net.minecraft.world.level.block.state.BlockState;

public class SculkShriekerBlockEntity extends BlockEntity {
    private int warningLevel;

    public SculkShriekerBlockEntity(BlockPos pos, BlockState state) { super(BlockEntityType.SCULK_SHRIEKER, pos, state); }

    public static ServerPlayer tryGetPlayer(Entity entity) {
        if (entity instanceof ServerPlayer player) return player;
        if (entity != null && entity.getControllingPassenger() instanceof ServerPlayer player) return player;
        return null;
    }

    /**
     * Unlike Minecraft, skips the warden warning check and emits no shriek sound or game event.
     */
    public void tryShriek(ServerLevel level, ServerPlayer player) {
        if (player == null) return;
        BlockState state = getBlockState();
        if (state.getValue(SculkShriekerBlock.SHRIEKING)) return;
        warningLevel++;
        level.setBlock(getBlockPos(), state.setValue(SculkShriekerBlock.SHRIEKING, true), 2);
        level.scheduleTick(getBlockPos(), state.getBlock(), 90);
        setChanged();
    }

}
