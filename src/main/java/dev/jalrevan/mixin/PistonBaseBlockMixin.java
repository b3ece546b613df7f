/*
 * Carries two kinds of per-position data across a piston move: copper reagent treatments and crack
 * marks held in WorldState. The first wrap runs when moveBlocks asks the resolver which blocks to
 * push, and it reads each block's values while the world still holds it in place. The two wraps
 * share position-keyed maps through MixinExtras @Share locals, so the snapshot lives only for one
 * moveBlocks call. The second wrap runs as each moving block entity is created and passes the
 * matching value to that entity through the carrier interfaces. Both wraps act only on a
 * ServerLevel.
 */
package dev.jalrevan.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.Share;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;

import dev.jalrevan.CrackMarks;
import dev.jalrevan.PistonCrackCarrier;
import dev.jalrevan.PistonReagentCarrier;
import dev.jalrevan.WorldState;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.WeatheringCopper;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.piston.PistonBaseBlock;
import net.minecraft.world.level.block.piston.PistonStructureResolver;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/** Carries reagent treatments and crack marks along with blocks moved by a piston: the pushed
 *  blocks are snapshotted by source position (only those that have a value), and each moving
 *  block entity then receives the entry for the position it came from. */
@Mixin(PistonBaseBlock.class)
public abstract class PistonBaseBlockMixin {
    /**
     * Must run before any block is moved, so that getBlockState and WorldState still see every
     * pushed block at its original position. The list itself is returned untouched.
     */
    @WrapOperation(
            method = "moveBlocks",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/block/piston/PistonStructureResolver;getToPush()Ljava/util/List;"),
            require = 1)
    private List<BlockPos> cq$snapshotReagents(
            PistonStructureResolver resolver,
            Operation<List<BlockPos>> original,
            @Local(argsOnly = true) Level level,
            @Share("cq$reagentMoves") LocalRef<Map<Long, Long>> treatments,
            @Share("cq$crackMoves") LocalRef<Map<Long, Integer>> cracks) {
        List<BlockPos> positions = original.call(resolver);
        if (level instanceof ServerLevel serverLevel) {
            WorldState storage = WorldState.get(serverLevel);
            // The maps are created lazily, so a push with nothing to carry leaves both shared refs
            // null and the second wrap skips its lookups.
            Map<Long, Long> snapshot = null;
            Map<Long, Integer> crackSnapshot = null;
            for (BlockPos position : positions) {
                BlockState movedState = level.getBlockState(position);
                if (movedState.getBlock() instanceof WeatheringCopper) {
                    // A treatment of 0 means none, so only non-zero values are recorded, keyed by
                    // BlockPos.asLong of the source position.
                    long treatment = storage.get("reagent", position, 0L);
                    if (treatment != 0L) {
                        if (snapshot == null) snapshot = new HashMap<>();
                        snapshot.put(position.asLong(), treatment);
                    }
                }
                // Crack marks are stored by position, so they have to travel with the block too.
                if (CrackMarks.markable(movedState)) {
                    // -1 is the default when no crack is stored. Only values that
                    // CrackMarks.validFace accepts are kept, narrowed to int for the carrier.
                    long face = storage.get("crack", position, -1L);
                    if (CrackMarks.validFace(face)) {
                        if (crackSnapshot == null) crackSnapshot = new HashMap<>();
                        crackSnapshot.put(position.asLong(), (int) face);
                    }
                }
            }
            // The refs are set even when the maps are null, and the second wrap treats null as
            // nothing to carry.
            treatments.set(snapshot);
            cracks.set(crackSnapshot);
        }
        return positions;
    }

    // Hands each moved (non-source) block its snapshot entry, looked up by the position it left.
    @WrapOperation(
            method = "moveBlocks",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/block/piston/MovingPistonBlock;newMovingBlockEntity(Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/core/Direction;ZZ)Lnet/minecraft/world/level/block/entity/BlockEntity;"),
            require = 2)
    private BlockEntity cq$carryReagent(
            BlockPos movingPos, BlockState movingState, BlockState movedState,
            Direction direction, boolean extending, boolean isSourcePiston,
            Operation<BlockEntity> original,
            @Local(argsOnly = true) Level level,
            @Share("cq$reagentMoves") LocalRef<Map<Long, Long>> treatments,
            @Share("cq$crackMoves") LocalRef<Map<Long, Integer>> cracks) {
        BlockEntity moving = original.call(movingPos, movingState, movedState, direction, extending, isSourcePiston);
        // The entity flagged as source piston carries the piston itself, not a pushed block, so it
        // gets no snapshot entry.
        if (level instanceof ServerLevel && !isSourcePiston) {
            // For example, facing north and extending, the movement is north and a block now at
            // z=4 came from z=5. When retracting, the movement is south and the source is z=3.
            Direction movementDirection = extending ? direction : direction.getOpposite();
            BlockPos source = movingPos.relative(movementDirection.getOpposite());
            Map<Long, Long> snapshot = treatments.get();
            if (snapshot != null && movedState.getBlock() instanceof WeatheringCopper
                    && moving instanceof PistonReagentCarrier carrier) {
                // A position missing from the snapshot gives 0, which overwrites anything the
                // carrier held with "none".
                carrier.cq$setReagentTreatment(snapshot.getOrDefault(source.asLong(), 0L));
            }
            Map<Long, Integer> crackSnapshot = cracks.get();
            if (crackSnapshot != null && CrackMarks.markable(movedState)
                    && moving instanceof PistonCrackCarrier carrier) {
                // A missing position gives -1, which the carrier keeps as "nothing to carry".
                carrier.cq$setCrackFace(crackSnapshot.getOrDefault(source.asLong(), -1));
            }
        }
        return moving;
    }
}
