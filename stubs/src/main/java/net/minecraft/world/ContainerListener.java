// Stand-in for Minecraft's net.minecraft.world.ContainerListener: only what the mod uses.
package net.minecraft.world;

public interface ContainerListener {
    void containerChanged(Container container);
}
