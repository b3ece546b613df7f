// Stand-in for Minecraft's UnbakedGeometry.
package net.minecraft.client.resources.model.geometry;
public interface UnbakedGeometry {}
