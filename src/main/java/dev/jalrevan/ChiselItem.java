/*
 * A chisel item that takes its mining behaviour from a given tool material and shows two fixed
 * gray tooltip lines.
 */
package dev.jalrevan;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

public final class ChiselItem extends Item {
    private final ToolMaterial material;

    public ChiselItem(ToolMaterial material, Item.Properties properties) {
        // Sets the item up as a pickaxe of that material with attack damage 1 and attack speed
        // -2.8, and keeps the material for callers of material().
        super(properties.pickaxe(material, 1f, -2.8f));
        this.material = material;
    }

    public ToolMaterial material() { return material; }

    @Override public void appendHoverText(ItemStack stack, Item.TooltipContext context, TooltipDisplay display,
            Consumer<Component> tooltip, TooltipFlag flag) {
        // Both lines are added for every stack whatever the flag, in this fixed order.
        tooltip.accept(Component.translatable("tooltip.jalrevan.chisel.mark").withStyle(ChatFormatting.GRAY));
        tooltip.accept(Component.translatable("tooltip.jalrevan.chisel.break").withStyle(ChatFormatting.GRAY));
    }

    /**
     * Matches this class and any subclass of it.
     */
    public static boolean isChisel(ItemStack stack) {
        return stack.getItem() instanceof ChiselItem;
    }
}
