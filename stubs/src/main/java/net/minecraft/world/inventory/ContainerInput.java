// Stand-in for Minecraft's net.minecraft.world.inventory.ContainerInput (ClickType before 26.1): only what the mod uses.
package net.minecraft.world.inventory;

public enum ContainerInput { PICKUP, QUICK_MOVE, SWAP, CLONE, THROW, QUICK_CRAFT, PICKUP_ALL }
