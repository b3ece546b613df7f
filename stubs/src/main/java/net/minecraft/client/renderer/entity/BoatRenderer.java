// Stand-in for Minecraft's BoatRenderer.
package net.minecraft.client.renderer.entity;
public class BoatRenderer extends AbstractBoatRenderer {}
