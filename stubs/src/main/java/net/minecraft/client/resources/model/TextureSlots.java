// Stand-in for Minecraft's TextureSlots.
package net.minecraft.client.resources.model;
public class TextureSlots {}
