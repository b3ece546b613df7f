// Stand-in for Minecraft's net.minecraft.util.Prediction: only what the mod uses.
package net.minecraft.util;

public enum Prediction { SERVER_ONLY, CLIENT_PREDICTED }
