// Stand-in for Minecraft's net.minecraft.world.level.block.DoubleBlockCombiner: only what the mod uses.
package net.minecraft.world.level.block;

public interface DoubleBlockCombiner {
    enum BlockType { SINGLE, FIRST, SECOND }

    interface Combiner<S, T> {
        T acceptDouble(S first, S second);
        T acceptSingle(S single);
        T acceptNone();
    }

    interface NeighborCombineResult<S> {
        <T> T apply(Combiner<? super S, T> combiner);
    }

    final class Double<S> implements NeighborCombineResult<S> {
        private final S first;
        private final S second;

        public Double(S first, S second) { this.first = first; this.second = second; }

        @Override public <T> T apply(Combiner<? super S, T> combiner) { return combiner.acceptDouble(first, second); }
    }

    final class Single<S> implements NeighborCombineResult<S> {
        private final S single;

        public Single(S single) { this.single = single; }

        @Override public <T> T apply(Combiner<? super S, T> combiner) { return combiner.acceptSingle(single); }
    }
}
