/*
 * Returns the value method_7802 gives when the stack's item is a class_1769, and null for any
 * other item.
 */
package dev.jalrevan;

import net.minecraft.class_1767;
import net.minecraft.class_1769;
import net.minecraft.class_1799;

public final class PortItemData {
    public static class_1767 dye(class_1799 stack) {
        return stack.method_7909() instanceof class_1769 item ? item.method_7802() : null;
    }
}
