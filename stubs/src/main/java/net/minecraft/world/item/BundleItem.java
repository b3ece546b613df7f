// Stand-in for Minecraft's net.minecraft.world.item.BundleItem: only what the mod uses.
package net.minecraft.world.item;

public class BundleItem extends Item {
    public BundleItem(Properties properties) { super(properties); }

    @Override public boolean canFitInsideContainerItems() { return true; }
}
