/*
 * Adds two carried values to the moving-piston block entity: a reagent treatment, where 0 means
 * none, and a crack face, where -1 means none. The carrier setters fill them when
 * PistonBaseBlockMixin creates the entity, and the save and load hooks keep them across a save.
 * When the move finishes, either in tick or early in finalTick, each value is taken out before the
 * placeholder is replaced. The block is then placed, and the value is written to WorldState at the
 * new position only if the placed block still matches the moved one. Each take resets its field,
 * so a carried value is applied at most once.
 */
package dev.jalrevan.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import dev.jalrevan.CrackMarks;
import dev.jalrevan.Harvesting;
import dev.jalrevan.PistonCrackCarrier;
import dev.jalrevan.PistonReagentCarrier;
import dev.jalrevan.WorldState;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.WeatheringCopper;
import net.minecraft.world.level.block.piston.PistonMovingBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Keeps the carried treatment and crack face inside the moving-piston block entity, saves them
 *  with it, and re-applies them to the world once the moved block has been placed. */
@Mixin(PistonMovingBlockEntity.class)
public abstract class PistonMovingBlockEntityMixin implements PistonReagentCarrier, PistonCrackCarrier {
    /**
     * Save-data key for the treatment. It is written only when the treatment is non-zero.
     */
    @Unique
    private static final String CQ_REAGENT = "jalrevan:reagent";
    /**
     * 0 means nothing carried. A non-zero value is copied unchanged into the "reagent" entry of
     * WorldState on placement.
     */
    @Unique
    private long cq$reagentTreatment;
    /**
     * Save-data key for the crack face. It is written only for a valid face on a markable,
     * non-source entity.
     */
    @Unique
    private static final String CQ_CRACK_FACE = "jalrevan:crack_face";
    /** -1 = nothing to carry. */
    @Unique
    private int cq$crackFace = -1;

    @Override
    public void cq$setReagentTreatment(long treatment) {
        this.cq$reagentTreatment = treatment;
    }

    /**
     * Reading resets the field to 0, so a second placement path on the same entity finds nothing
     * and writes no second entry.
     */
    @Override
    public long cq$takeReagentTreatment() {
        long treatment = this.cq$reagentTreatment;
        this.cq$reagentTreatment = 0L;
        return treatment;
    }

    /**
     * Any value that validFace rejects becomes -1, so the field holds either a valid face or -1.
     */
    @Override
    public void cq$setCrackFace(int face) {
        this.cq$crackFace = CrackMarks.validFace(face) ? face : -1;
    }

    /**
     * Like the treatment take, this resets to -1 so the face is handed out only once.
     */
    @Override
    public int cq$takeCrackFace() {
        int face = this.cq$crackFace;
        this.cq$crackFace = -1;
        return face;
    }

    /**
     * Injected at TAIL, so the vanilla load has already run when isSourcePiston and getMovedState
     * are read below.
     */
    @Inject(method = "loadAdditional", at = @At("TAIL"), require = 1)
    private void cq$loadReagent(ValueInput view, CallbackInfo ci) {
        PistonMovingBlockEntity self = (PistonMovingBlockEntity) (Object) this;
        // Only keep carried values that still fit the moved block.
        this.cq$reagentTreatment = self.isSourcePiston() || !(self.getMovedState().getBlock() instanceof WeatheringCopper)
                ? 0L
                : view.getLongOr(CQ_REAGENT, 0L);
        // A missing key reads -1. A face stored on a source piston, on a non-markable block, or
        // one that is not valid is dropped to -1.
        int face = view.getIntOr(CQ_CRACK_FACE, -1);
        this.cq$crackFace = self.isSourcePiston() || !CrackMarks.markable(self.getMovedState()) || !CrackMarks.validFace(face)
                ? -1 : face;
    }

    /**
     * A zero treatment and a -1 face are not written, and loading falls back to those same
     * defaults, so an entity that carries nothing saves no extra keys.
     */
    @Inject(method = "saveAdditional", at = @At("TAIL"), require = 1)
    private void cq$saveReagent(ValueOutput view, CallbackInfo ci) {
        if (this.cq$reagentTreatment != 0L) {
            view.putLong(CQ_REAGENT, this.cq$reagentTreatment);
        }
        PistonMovingBlockEntity self = (PistonMovingBlockEntity) (Object) this;
        if (!self.isSourcePiston() && CrackMarks.markable(self.getMovedState()) && CrackMarks.validFace(this.cq$crackFace)) {
            view.putInt(CQ_CRACK_FACE, this.cq$crackFace);
        }
    }

    @WrapOperation(
            method = "tick",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/Level;setBlock(Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;I)Z"),
            require = 2)
    private static boolean cq$finishTick(
            Level level, BlockPos pos, BlockState state, int flags,
            Operation<Boolean> original,
            @Local(argsOnly = true) PistonMovingBlockEntity moving) {
        // Both values are taken before setBlock because each take checks that the position still
        // holds MOVING_PISTON, which is no longer true once the block is placed.
        long treatment = cq$takeReagentForPlacement(level, pos, moving);
        int crackFace = cq$takeCrackForPlacement(level, pos, moving);
        boolean placed = original.call(level, pos, state, flags);
        // If placement fails or yields a different block, WorldState is left unchanged, even
        // though the value has already been taken from the entity.
        cq$restorePlacedReagent(level, pos, state, moving, treatment, placed);
        cq$restorePlacedCrack(level, pos, state, moving, crackFace, placed);
        return placed;
    }

    /**
     * finalTick places the block through setBlockAndUpdate, and this wrap follows the same take,
     * place and restore order as in tick.
     */
    @WrapOperation(
            method = "finalTick",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/Level;setBlockAndUpdate(Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;)Z"),
            require = 1)
    private boolean cq$finishEarly(
            Level level, BlockPos pos, BlockState state,
            Operation<Boolean> original) {
        PistonMovingBlockEntity moving = (PistonMovingBlockEntity) (Object) this;
        long treatment = cq$takeReagentForPlacement(level, pos, moving);
        int crackFace = cq$takeCrackForPlacement(level, pos, moving);
        boolean placed = original.call(level, pos, state);
        cq$restorePlacedReagent(level, pos, state, moving, treatment, placed);
        cq$restorePlacedCrack(level, pos, state, moving, crackFace, placed);
        return placed;
    }

    /** Takes the carried treatment when a moved copper block is about to replace its moving-piston
     *  placeholder; 0 otherwise. */
    @Unique
    private static long cq$takeReagentForPlacement(Level level, BlockPos pos, PistonMovingBlockEntity moving) {
        // A client level, the source piston, a non-copper moved block, or a position that no
        // longer holds the placeholder all yield 0 and leave the value inside the entity.
        if (level instanceof ServerLevel && !moving.isSourcePiston()
                && moving.getMovedState().getBlock() instanceof WeatheringCopper
                && level.getBlockState(pos).is(Blocks.MOVING_PISTON)) {
            return ((PistonReagentCarrier) moving).cq$takeReagentTreatment();
        }
        return 0L;
    }

    // Stores the treatment only if the placed block is still the moved copper block.
    @Unique
    private static void cq$restorePlacedReagent(
            Level level, BlockPos pos, BlockState prior, PistonMovingBlockEntity moving,
            long treatment, boolean placed) {
        // All of these must hold: a non-zero value, a reported success, a placed state that is
        // copper and the same block the entity moved, and the world now holding that block. For
        // example, a move whose block ends up as a different block stores nothing.
        if (treatment != 0L && placed && level instanceof ServerLevel serverLevel
                && prior.getBlock() instanceof WeatheringCopper
                && prior.is(moving.getMovedState().getBlock())
                && level.getBlockState(pos).is(prior.getBlock())) {
            WorldState.get(serverLevel).put("reagent", pos, treatment);
        }
    }

    /** Takes the carried crack face when a moved markable block is about to replace its
     *  moving-piston placeholder; -1 otherwise. */
    @Unique
    private static int cq$takeCrackForPlacement(Level level, BlockPos pos, PistonMovingBlockEntity moving) {
        // Same gating as the reagent take, but tested with CrackMarks.markable, and -1 is returned
        // when any check fails.
        if (level instanceof ServerLevel && !moving.isSourcePiston()
                && CrackMarks.markable(moving.getMovedState())
                && level.getBlockState(pos).is(Blocks.MOVING_PISTON)) {
            return ((PistonCrackCarrier) moving).cq$takeCrackFace();
        }
        return -1;
    }

    // Re-applies the crack mark and its visible break progress at the new position.
    @Unique
    private static void cq$restorePlacedCrack(
            Level level, BlockPos pos, BlockState prior, PistonMovingBlockEntity moving,
            int crackFace, boolean placed) {
        // Same four checks as the reagent restore, with validFace in place of the non-zero test.
        if (CrackMarks.validFace(crackFace) && placed && level instanceof ServerLevel serverLevel
                && CrackMarks.markable(prior)
                && prior.is(moving.getMovedState().getBlock())
                && level.getBlockState(pos).is(prior.getBlock())) {
            // Stored as an int under "crack", the key that PistonBaseBlockMixin reads back on the
            // next push.
            WorldState.get(serverLevel).put("crack", pos, crackFace);
            // Harvesting.crackId(pos) supplies the breaker id for this position, and 6 is the
            // break stage drawn, so the crack shows again at its new spot.
            serverLevel.destroyBlockProgress(Harvesting.crackId(pos), pos, 6);
        }
    }
}
