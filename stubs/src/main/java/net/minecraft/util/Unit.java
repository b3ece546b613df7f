// Stand-in for Minecraft's net.minecraft.util.Unit: only what the mod uses.
package net.minecraft.util;

public enum Unit { INSTANCE }
