/*
 * Holds what one client-side item draw needs: the stack, the display transform, the owner entity
 * and world, plus an optional model id that replaces the stack's own model. Callers call update,
 * then optionally model, then render. Because update clears any model override, model must be
 * called again after each update.
 */
package dev.jalrevan.client;

import net.fabricmc.fabric.api.client.model.loading.v1.FabricBakedModelManager;
import net.minecraft.class_1087;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_811;

public final class PortItemState {
    private class_1799 stack = class_1799.field_8037;
    private class_811 context = class_811.field_4315;
    private class_1297 owner;
    private class_1937 level;
    private class_2960 model;

    public void update(class_1799 stack, class_811 context, class_1297 owner) {
        // Without an owner, the world falls back to the client's currently loaded world.
        update(stack, context, owner == null ? class_310.method_1551().field_1687 : owner.method_37908(), owner);
    }

    public void update(class_1799 stack, class_811 context, class_1937 level, class_1297 owner) {
        this.stack = stack;
        this.context = context;
        this.owner = owner;
        this.level = level;
        model = null;
    }

    public void model(class_2960 model) {
        this.model = model;
    }

    public boolean isEmpty() {
        return stack.method_7960();
    }

    public void render(class_4587 poses, class_4597 buffers, int light, int overlay) {
        if (isEmpty()) return;
        class_310 client = class_310.method_1551();
        // An override skips the stack's own model lookup and draws the baked model fetched by id
        // from Fabric's model manager.
        if (model != null) {
            class_1087 baked = ((FabricBakedModelManager) client.method_1554()).getModel(model);
            client.method_1480().method_23179(stack, context, false, poses, buffers, light, overlay, baked);
            return;
        }

        // Only living owners are passed as the entity; the owner's numeric id seeds the render,
        // and 0 is used when there is no owner.
        client.method_1480().method_23177(owner instanceof class_1309 living ? living : null, stack, context, false, poses, buffers, level, light, overlay, owner == null ? 0 : owner.method_5628());
    }
}
