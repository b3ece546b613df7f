// Stand-in for Minecraft's HumanoidMobRenderer.
package net.minecraft.client.renderer.entity;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemDisplayContext;
public abstract class HumanoidMobRenderer<T extends Mob, S extends HumanoidRenderState, M extends HumanoidModel<S>> extends LivingEntityRenderer<T, S, M> {
    protected HumanoidMobRenderer(M model) { super(model); }
    /**
     * Fills only the main arm and the hand and head items; Minecraft also sets pose data such as
     * crouching, and partialTick is unused here.
     */
    public static void extractHumanoidRenderState(LivingEntity entity, HumanoidRenderState state, float partialTick, ItemModelResolver resolver) {
        state.mainArm = entity.getMainArm();
        HumanoidArm off = state.mainArm.getOpposite();
        state.rightHandItemStack = (off == HumanoidArm.RIGHT ? entity.getOffhandItem() : entity.getMainHandItem()).copy();
        state.leftHandItemStack = (off == HumanoidArm.LEFT ? entity.getOffhandItem() : entity.getMainHandItem()).copy();
        resolver.updateForLiving(state.rightHandItemState, state.rightHandItemStack, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, entity);
        resolver.updateForLiving(state.leftHandItemState, state.leftHandItemStack, ItemDisplayContext.THIRD_PERSON_LEFT_HAND, entity);
        resolver.updateForLiving(state.headItem, entity.getItemBySlot(EquipmentSlot.HEAD), ItemDisplayContext.HEAD, entity);
    }
}
