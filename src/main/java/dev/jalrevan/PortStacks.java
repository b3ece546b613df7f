/*
 * Produces a copy of an item stack that carries a chosen count.
 */
package dev.jalrevan;

import net.minecraft.class_1799;

public final class PortStacks {
    private PortStacks() {
    }

    public static class_1799 copyWithCount(class_1799 source, int count) {
        if (source.method_7960()) {
            return class_1799.field_8037;
        }
        // When method_7960 is false, the count is set on the copy and never on source.
        class_1799 copy = source.method_7972();
        copy.method_7939(count);
        return copy;
    }
}
