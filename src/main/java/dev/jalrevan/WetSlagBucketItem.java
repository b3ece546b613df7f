/*
 * Bucket that places the slag fluid source. On emptying, it plays its own slag sound at full
 * volume and pitch in the block category instead of the inherited sound, then emits the
 * fluid-place game event.
 */
package dev.jalrevan;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.gameevent.GameEvent;

// Plays the slag-specific sound when the bucket is emptied.
public final class WetSlagBucketItem extends BucketItem {
    public WetSlagBucketItem(Item.Properties properties) { super(SlagFluid.SOURCE, properties); }
    @Override protected void playEmptySound(LivingEntity player, LevelAccessor level, BlockPos pos) {
        level.playSound(player, pos, CQSounds.SLAG_BUCKET_EMPTY, SoundSource.BLOCKS, 1.0F, 1.0F);
        level.gameEvent(player, GameEvent.FLUID_PLACE, pos);
    }
}
