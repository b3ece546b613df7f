// Stand-in for DataFixerUpper's com.mojang.datafixers.Products: only what the mod uses.
package com.mojang.datafixers;

import com.mojang.datafixers.util.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Each apply ignores its instance argument and merges the listed fields through
 * RecordCodecBuilder.combine, whereas DataFixerUpper's versions build the result through the
 * instance's ap methods.
 */
public final class Products {
    private Products() {}
    public record P1<O, T1>(RecordCodecBuilder<O, T1> t1) {
        @SuppressWarnings("unchecked")
        public <R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> instance, Function<T1, R> function) { return RecordCodecBuilder.combine(List.of(t1), v -> function.apply((T1) v.get(0))); }
    }
    public record P2<O, T1, T2>(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2) {
        @SuppressWarnings("unchecked")
        public <R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> instance, BiFunction<T1, T2, R> function) { return RecordCodecBuilder.combine(List.of(t1, t2), v -> function.apply((T1) v.get(0), (T2) v.get(1))); }
    }
    public record P3<O, T1, T2, T3>(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3) {
        @SuppressWarnings("unchecked")
        public <R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> instance, Function3<T1, T2, T3, R> function) { return RecordCodecBuilder.combine(List.of(t1, t2, t3), v -> function.apply((T1) v.get(0), (T2) v.get(1), (T3) v.get(2))); }
    }
    public record P4<O, T1, T2, T3, T4>(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4) {
        @SuppressWarnings("unchecked")
        public <R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> instance, Function4<T1, T2, T3, T4, R> function) { return RecordCodecBuilder.combine(List.of(t1, t2, t3, t4), v -> function.apply((T1) v.get(0), (T2) v.get(1), (T3) v.get(2), (T4) v.get(3))); }
    }
    public record P5<O, T1, T2, T3, T4, T5>(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4, RecordCodecBuilder<O, T5> t5) {
        @SuppressWarnings("unchecked")
        public <R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> instance, Function5<T1, T2, T3, T4, T5, R> function) { return RecordCodecBuilder.combine(List.of(t1, t2, t3, t4, t5), v -> function.apply((T1) v.get(0), (T2) v.get(1), (T3) v.get(2), (T4) v.get(3), (T5) v.get(4))); }
    }
    public record P6<O, T1, T2, T3, T4, T5, T6>(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4, RecordCodecBuilder<O, T5> t5, RecordCodecBuilder<O, T6> t6) {
        @SuppressWarnings("unchecked")
        public <R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> instance, Function6<T1, T2, T3, T4, T5, T6, R> function) { return RecordCodecBuilder.combine(List.of(t1, t2, t3, t4, t5, t6), v -> function.apply((T1) v.get(0), (T2) v.get(1), (T3) v.get(2), (T4) v.get(3), (T5) v.get(4), (T6) v.get(5))); }
    }
    public record P7<O, T1, T2, T3, T4, T5, T6, T7>(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4, RecordCodecBuilder<O, T5> t5, RecordCodecBuilder<O, T6> t6, RecordCodecBuilder<O, T7> t7) {
        @SuppressWarnings("unchecked")
        public <R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> instance, Function7<T1, T2, T3, T4, T5, T6, T7, R> function) { return RecordCodecBuilder.combine(List.of(t1, t2, t3, t4, t5, t6, t7), v -> function.apply((T1) v.get(0), (T2) v.get(1), (T3) v.get(2), (T4) v.get(3), (T5) v.get(4), (T6) v.get(5), (T7) v.get(6))); }
    }
    public record P8<O, T1, T2, T3, T4, T5, T6, T7, T8>(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4, RecordCodecBuilder<O, T5> t5, RecordCodecBuilder<O, T6> t6, RecordCodecBuilder<O, T7> t7, RecordCodecBuilder<O, T8> t8) {
        @SuppressWarnings("unchecked")
        public <R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> instance, Function8<T1, T2, T3, T4, T5, T6, T7, T8, R> function) { return RecordCodecBuilder.combine(List.of(t1, t2, t3, t4, t5, t6, t7, t8), v -> function.apply((T1) v.get(0), (T2) v.get(1), (T3) v.get(2), (T4) v.get(3), (T5) v.get(4), (T6) v.get(5), (T7) v.get(6), (T8) v.get(7))); }
    }
    public record P9<O, T1, T2, T3, T4, T5, T6, T7, T8, T9>(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4, RecordCodecBuilder<O, T5> t5, RecordCodecBuilder<O, T6> t6, RecordCodecBuilder<O, T7> t7, RecordCodecBuilder<O, T8> t8, RecordCodecBuilder<O, T9> t9) {
        @SuppressWarnings("unchecked")
        public <R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> instance, Function9<T1, T2, T3, T4, T5, T6, T7, T8, T9, R> function) { return RecordCodecBuilder.combine(List.of(t1, t2, t3, t4, t5, t6, t7, t8, t9), v -> function.apply((T1) v.get(0), (T2) v.get(1), (T3) v.get(2), (T4) v.get(3), (T5) v.get(4), (T6) v.get(5), (T7) v.get(6), (T8) v.get(7), (T9) v.get(8))); }
    }
    public record P10<O, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10>(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4, RecordCodecBuilder<O, T5> t5, RecordCodecBuilder<O, T6> t6, RecordCodecBuilder<O, T7> t7, RecordCodecBuilder<O, T8> t8, RecordCodecBuilder<O, T9> t9, RecordCodecBuilder<O, T10> t10) {
        @SuppressWarnings("unchecked")
        public <R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> instance, Function10<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, R> function) { return RecordCodecBuilder.combine(List.of(t1, t2, t3, t4, t5, t6, t7, t8, t9, t10), v -> function.apply((T1) v.get(0), (T2) v.get(1), (T3) v.get(2), (T4) v.get(3), (T5) v.get(4), (T6) v.get(5), (T7) v.get(6), (T8) v.get(7), (T9) v.get(8), (T10) v.get(9))); }
    }
    public record P11<O, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11>(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4, RecordCodecBuilder<O, T5> t5, RecordCodecBuilder<O, T6> t6, RecordCodecBuilder<O, T7> t7, RecordCodecBuilder<O, T8> t8, RecordCodecBuilder<O, T9> t9, RecordCodecBuilder<O, T10> t10, RecordCodecBuilder<O, T11> t11) {
        @SuppressWarnings("unchecked")
        public <R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> instance, Function11<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, R> function) { return RecordCodecBuilder.combine(List.of(t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11), v -> function.apply((T1) v.get(0), (T2) v.get(1), (T3) v.get(2), (T4) v.get(3), (T5) v.get(4), (T6) v.get(5), (T7) v.get(6), (T8) v.get(7), (T9) v.get(8), (T10) v.get(9), (T11) v.get(10))); }
    }
    public record P12<O, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12>(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4, RecordCodecBuilder<O, T5> t5, RecordCodecBuilder<O, T6> t6, RecordCodecBuilder<O, T7> t7, RecordCodecBuilder<O, T8> t8, RecordCodecBuilder<O, T9> t9, RecordCodecBuilder<O, T10> t10, RecordCodecBuilder<O, T11> t11, RecordCodecBuilder<O, T12> t12) {
        @SuppressWarnings("unchecked")
        public <R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> instance, Function12<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, R> function) { return RecordCodecBuilder.combine(List.of(t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12), v -> function.apply((T1) v.get(0), (T2) v.get(1), (T3) v.get(2), (T4) v.get(3), (T5) v.get(4), (T6) v.get(5), (T7) v.get(6), (T8) v.get(7), (T9) v.get(8), (T10) v.get(9), (T11) v.get(10), (T12) v.get(11))); }
    }
}
