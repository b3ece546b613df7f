// Stand-in for Minecraft's AbstractContainerScreen.
package net.minecraft.client.gui.screens.inventory;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> {
    protected final T menu;
    protected final Font font = new Font();
    public Slot hoveredSlot;
    protected AbstractContainerScreen(T menu) { this.menu = menu; }
    public void extractTooltip(GuiGraphicsExtractor graphics, int x, int y) {
        if (hoveredSlot == null || !hoveredSlot.hasItem()) return;
        ItemStack stack = hoveredSlot.getItem();
        // Always uses TooltipFlag.NORMAL; Minecraft picks ADVANCED when advanced tooltips are on.
        if (menu.getCarried().isEmpty() || stack.getTooltipImage().map(ClientTooltipComponent::create).map(ClientTooltipComponent::showTooltipWithItemInHand).orElse(false))
            graphics.setTooltipForNextFrame(font, stack.getTooltipLines(Item.TooltipContext.of(Minecraft.getInstance().level), Minecraft.getInstance().player, TooltipFlag.NORMAL), stack.getTooltipImage(), x, y);
    }
}
