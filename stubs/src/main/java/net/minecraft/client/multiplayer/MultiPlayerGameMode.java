// Stand-in for Minecraft's MultiPlayerGameMode.
package net.minecraft.client.multiplayer;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.HasCustomInventoryScreen;
public class MultiPlayerGameMode {
    private final Minecraft minecraft;
    public MultiPlayerGameMode(Minecraft minecraft) { this.minecraft = minecraft; }
    public boolean isServerControlledInventory() { return minecraft.player.isPassenger() && minecraft.player.getVehicle() instanceof HasCustomInventoryScreen; }
}
