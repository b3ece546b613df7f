// Stand-in for Minecraft's net.minecraft.core.component.DataComponentHolder: only what the mod uses.
package net.minecraft.core.component;

public interface DataComponentHolder extends DataComponentGetter {
    DataComponentMap getComponents();
    default <T> T get(DataComponentType<? extends T> type) { return getComponents().get(type); }
}
