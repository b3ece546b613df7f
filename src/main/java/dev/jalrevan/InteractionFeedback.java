/*
 * Plays a block sound at a position with slight pitch variation and emits a game event attributed
 * to the player; change is the BLOCK_CHANGE case.
 */
package dev.jalrevan;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.gameevent.GameEvent;

public final class InteractionFeedback {
    private InteractionFeedback() {
    }

    public static void play(ServerLevel level, Player player, BlockPos pos,
                            SoundEvent sound, Holder<GameEvent> event) {
        // A null player sends the sound to every nearby listener, including the actor. Pitch falls
        // between 0.95 and 1.05.
        level.playSound(null, pos, sound, SoundSource.BLOCKS, 0.8F,
                0.95F + level.getRandom().nextFloat() * 0.1F);
        level.gameEvent(player, event, pos);
    }

    public static void change(ServerLevel level, Player player, BlockPos pos, SoundEvent sound) {
        play(level, player, pos, sound, GameEvent.BLOCK_CHANGE);
    }
}
