// Stand-in for Minecraft's net.minecraft.core.WritableRegistry: only what the mod uses.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface WritableRegistry<T> extends Registry<T> {
    Holder.Reference<T> register(ResourceKey<T> key, T value, RegistrationInfo info);
    boolean isEmpty();
}
