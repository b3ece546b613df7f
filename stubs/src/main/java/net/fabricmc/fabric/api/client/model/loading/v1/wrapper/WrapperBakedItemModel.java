// Stand-in for Fabric API's WrapperBakedItemModel.
package net.fabricmc.fabric.api.client.model.loading.v1.wrapper;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.*;
import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.item.*;
public abstract class WrapperBakedItemModel implements ItemModel {
    protected final ItemModel wrapped;
    protected WrapperBakedItemModel(ItemModel wrapped) { this.wrapped = wrapped; }
    @Override public void update(ItemStackRenderState state, ItemStack stack, ItemModelResolver resolver, ItemDisplayContext context, ClientLevel level, ItemOwner owner, int seed) { wrapped.update(state, stack, resolver, context, level, owner, seed); }
}
