// Stand-in for Minecraft's net.minecraft.world.level.block.BucketPickup: only what the mod uses.
package net.minecraft.world.level.block;

import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public interface BucketPickup {
    ItemStack pickupBlock(LivingEntity user, LevelAccessor level, BlockPos pos, BlockState state);
    Optional<SoundEvent> getPickupSound();
}
