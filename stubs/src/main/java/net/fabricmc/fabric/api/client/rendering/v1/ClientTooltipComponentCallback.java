// Stand-in for Fabric API's ClientTooltipComponentCallback.
package net.fabricmc.fabric.api.client.rendering.v1;
import net.fabricmc.fabric.api.event.*;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
public interface ClientTooltipComponentCallback {
    Event<ClientTooltipComponentCallback> EVENT = EventFactory.createArrayBacked(ClientTooltipComponentCallback.class, listeners -> data -> {
        for (ClientTooltipComponentCallback l : listeners) { ClientTooltipComponent c = l.getComponent(data); if (c != null) return c; }
        return null;
    });
    ClientTooltipComponent getComponent(TooltipComponent data);
}
