package dev.jalrevan;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** Tracks crack marks on stone and carries the marked face through a block break on the current thread. */
public final class CrackMarks {
    /**
     * Scopes form a per-thread stack: begin pushes a scope and close restores the previous one.
     */
    private static final ThreadLocal<BreakScope> CURRENT = new ThreadLocal<>();
    private CrackMarks() {}
    public static boolean markable(BlockState state) { return state.is(Blocks.STONE) || state.is(Blocks.DEEPSLATE); }
    /**
     * A face is a Direction ordinal, so valid values are 0 to 5.
     */
    public static boolean validFace(long face) { return face >= 0 && face < Direction.values().length; }
    /** Removes the crack mark at a position together with its visible crack. */
    public static void clear(ServerLevel level, BlockPos pos) {
        WorldState state = WorldState.get(level);
        // -1 means no mark is stored, so there is no crack to clear.
        if (state.get("crack", pos, -1L) == -1L) return;
        state.remove("crack", pos);
        level.destroyBlockProgress(Harvesting.crackId(pos), pos, -1);
    }

    /**
     * Callers must close the scope, for example with try-with-resources, or it stays current on
     * this thread. The position is copied so later changes to a mutable pos cannot move the scope.
     */
    public static BreakScope begin(ServerLevel level, Player player, BlockPos pos) {
        BreakScope scope = new BreakScope(CURRENT.get(), level, player, pos.immutable());
        CURRENT.set(scope);
        return scope;
    }

    /** Records the block and its crack face before removal, if a break scope for this position is active. */
    public static Removal capture(ServerLevel level, BlockPos pos) {
        BreakScope scope = CURRENT.get();
        // Only removal of the scope's own position in its own level is captured. Any other removal
        // during the break returns null.
        if (scope == null || scope.level != level || !scope.pos.equals(pos)) return null;
        BlockState old = level.getBlockState(pos);
        // A stored face is ignored once the block is no longer stone or deepslate.
        long face = markable(old) ? WorldState.get(level).get("crack", pos, -1L) : -1L;
        return new Removal(scope, old, validFace(face) ? face : -1L);
    }

    public static void removed(Removal removal) {
        // Recorded only while the same scope is current, so a removal from a nested break cannot
        // attach to the outer one.
        if (removal != null && CURRENT.get() == removal.scope) removal.scope.removal = removal;
    }

    /** Consumes the removal recorded for this break and returns its face, or -1 if none matches the broken block. */
    public static long take(ServerLevel level, Player player, BlockPos pos, BlockState state) {
        BreakScope scope = CURRENT.get();
        if (scope == null || scope.level != level || scope.player != player || !scope.pos.equals(pos)) return -1L;
        Removal removal = scope.removal;
        // Cleared on read, so a second take for the same break returns -1.
        scope.removal = null;
        // The face applies only if the removed block is still the block being reported as broken.
        return removal != null && removal.state.getBlock() == state.getBlock() ? removal.face : -1L;
    }

    public record Removal(BreakScope scope, BlockState state, long face) {}

    public static final class BreakScope implements AutoCloseable {
        private final BreakScope previous;
        private final ServerLevel level;
        private final Player player;
        private final BlockPos pos;
        private Removal removal;

        private BreakScope(BreakScope previous, ServerLevel level, Player player, BlockPos pos) {
            this.previous = previous;
            this.level = level;
            this.player = player;
            this.pos = pos;
        }

        @Override public void close() {
            if (previous == null) CURRENT.remove();
            else CURRENT.set(previous);
        }
    }
}
