// Stand-in for Minecraft's net.minecraft.world.Nameable: only what the mod uses.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public interface Nameable {
    Component getName();

    default boolean hasCustomName() { return getCustomName() != null; }
    default Component getDisplayName() { return getName(); }
    default Component getCustomName() { return null; }
}
