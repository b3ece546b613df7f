/*
 * Looks up a baked model by id in the client model manager's map.
 */
package dev.jalrevan.client;

import dev.jalrevan.mixin.NativeModelManagerAccessor;

import net.minecraft.class_1087;
import net.minecraft.class_1092;
import net.minecraft.class_2960;
import net.minecraft.class_310;

public final class PortModels {
    private PortModels() {
    }

    public static class_1087 get(class_2960 id) {
        class_1092 manager = class_310.method_1551().method_1554();
        // Reads the map through the accessor; a missing id falls back to method_4744, which is
        // evaluated on every call.
        return ((NativeModelManagerAccessor) manager).cq$models().getOrDefault(id, manager.method_4744());
    }
}
