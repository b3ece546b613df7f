/*
 * Wraps a player's server-side block destruction in a CrackMarks scope opened with the level, the
 * player and the position. Inside that call, the removeBlock call is wrapped too. The crack mark
 * is captured before removal and handed to CrackMarks.removed only when removeBlock returns true.
 */
package dev.jalrevan.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.jalrevan.CrackMarks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Opens a CrackMarks break scope around each player block destruction and
 * reports crack marks whose block was actually removed.
 */
@Mixin(ServerPlayerGameMode.class)
public abstract class CrackMiningMixin {
    /**
     * Shadowed game-mode fields, passed to CrackMarks.begin to open the scope.
     */
    @Shadow protected ServerLevel level;
    @Shadow @Final protected ServerPlayer player;

    @WrapMethod(method = "destroyBlock")
    private boolean cq$miningScope(BlockPos pos, Operation<Boolean> original) {
        // Try-with-resources closes the scope even when destroyBlock returns false or throws.
        try (var ctx = CrackMarks.begin(this.level, this.player, pos)) {
            return original.call(pos);
        }
    }

    /**
     * Captures the crack mark before removeBlock and reports it only if the
     * block was removed.
     */
    @WrapOperation(method = "destroyBlock",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/server/level/ServerLevel;removeBlock(Lnet/minecraft/core/BlockPos;Z)Z"),
            require = 1)
    private boolean cq$rememberRemovedCrack(ServerLevel level, BlockPos pos, boolean moving,
                                            Operation<Boolean> original) {
        // Captured before the call, while the block is still in place; after removal the position
        // no longer holds it.
        var removal = CrackMarks.capture(level, pos);
        boolean removed = original.call(level, pos, moving);
        // A failed removal reports nothing, so the mark stays tracked for that position.
        if (removed) CrackMarks.removed(removal);
        return removed;
    }
}
