// Stand-in for Minecraft's net.minecraft.world.item.DyeItem: only what the mod uses (the colour lives in the DYE component).
package net.minecraft.world.item;

public class DyeItem extends Item {
    public DyeItem(Properties properties) { super(properties); }
}
