// Stand-in for Minecraft's ItemModelResolver.
package net.minecraft.client.renderer.item;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
public class ItemModelResolver {
    private final ModelManager models;
    public ItemModelResolver(ModelManager models) { this.models = models; }
    /**
     * Delegates unchanged, so the seed lacks the display-context offset Minecraft adds for living
     * entities.
     */
    public void updateForLiving(ItemStackRenderState state, ItemStack stack, ItemDisplayContext context, LivingEntity entity) { updateForNonLiving(state, stack, context, entity); }
    public void updateForNonLiving(ItemStackRenderState state, ItemStack stack, ItemDisplayContext context, Entity entity) {
        state.clear();
        if (stack.isEmpty()) return;
        state.displayContext = context;
        var id = stack.get(DataComponents.ITEM_MODEL);
        models.getItemModel(id != null ? id : BuiltInRegistries.ITEM.getKey(stack.getItem())).update(state, stack, this, context, entity.level() instanceof ClientLevel c ? c : null, entity::position, entity.getId());
    }
}
