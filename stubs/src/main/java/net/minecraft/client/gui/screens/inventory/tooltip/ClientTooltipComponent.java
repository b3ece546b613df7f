// Stand-in for Minecraft's ClientTooltipComponent.
package net.minecraft.client.gui.screens.inventory.tooltip;
import net.fabricmc.fabric.api.client.rendering.v1.ClientTooltipComponentCallback;
import net.minecraft.client.gui.*;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
public interface ClientTooltipComponent {
    static ClientTooltipComponent create(TooltipComponent data) {
        // Only the Fabric callback is asked; Minecraft also maps its own tooltip data types
        // itself.
        ClientTooltipComponent component = ClientTooltipComponentCallback.EVENT.invoker().getComponent(data);
        if (component == null) throw new IllegalArgumentException("Unknown TooltipComponent");
        return component;
    }
    int getHeight(Font font);
    int getWidth(Font font);
    default boolean showTooltipWithItemInHand() { return false; }
    default void extractImage(Font font, int x, int y, int width, int height, GuiGraphicsExtractor graphics) {}
}
