// Stand-in for Minecraft's ItemModel.
package net.minecraft.client.renderer.item;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.item.*;
public interface ItemModel {
    void update(ItemStackRenderState state, ItemStack stack, ItemModelResolver resolver, ItemDisplayContext context, ClientLevel level, ItemOwner owner, int seed);
    interface Unbaked {}
    interface BakingContext { ModelBaker blockModelBaker(); }
}
