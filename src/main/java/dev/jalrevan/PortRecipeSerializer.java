/*
 * Wraps a ready MapCodec and a class_9139 stream codec keyed by class_9129 in a record that
 * satisfies class_1865, whose two overridden methods return the stored codecs unchanged.
 */
package dev.jalrevan;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1860;
import net.minecraft.class_1865;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record PortRecipeSerializer<T extends class_1860<?>>(MapCodec<T> codec, class_9139<class_9129, T> streamCodec)
        implements class_1865<T> {
    @Override
    public MapCodec<T> method_53736() {
        return this.codec;
    }

    @Override
    public class_9139<class_9129, T> method_56104() {
        return this.streamCodec;
    }
}
