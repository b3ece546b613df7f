// Stand-in for Fabric API's ClientLifecycleEvents.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;
import net.fabricmc.fabric.api.event.*;
import net.minecraft.client.Minecraft;
public final class ClientLifecycleEvents {
    public static final Event<ClientStopping> CLIENT_STOPPING = EventFactory.createArrayBacked(ClientStopping.class, listeners -> client -> { for (ClientStopping l : listeners) l.onClientStopping(client); });
    public interface ClientStopping { void onClientStopping(Minecraft client); }
}
