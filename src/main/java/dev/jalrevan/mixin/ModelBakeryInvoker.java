/*
 * Lets code cast a ModelBakery to this interface so it can call ModelBakery's getModel method.
 */
package dev.jalrevan.mixin;

import net.minecraft.client.resources.model.ModelBakery;
import net.minecraft.client.resources.model.UnbakedModel;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(ModelBakery.class)
public interface ModelBakeryInvoker {
    /**
     * Mixin generates this method's body, which forwards the argument to ModelBakery.getModel and
     * returns its result.
     */
    @Invoker("getModel")
    UnbakedModel cq$getModel(ResourceLocation model);
}
