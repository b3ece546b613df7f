// Stand-in for Minecraft's net.minecraft.util.datafix.DataFixTypes: only what the mod uses.
package net.minecraft.util.datafix;

public enum DataFixTypes {
}
