// Stand-in for Minecraft's net.minecraft.world.inventory.ClickAction: only what the mod uses.
package net.minecraft.world.inventory;

public enum ClickAction { PRIMARY, SECONDARY }
