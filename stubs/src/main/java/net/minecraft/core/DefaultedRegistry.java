// Stand-in for Minecraft's net.minecraft.core.DefaultedRegistry: only what the mod uses.
package net.minecraft.core;

import net.minecraft.resources.Identifier;

public interface DefaultedRegistry<T> extends Registry<T> {
    Identifier getDefaultKey();
}
