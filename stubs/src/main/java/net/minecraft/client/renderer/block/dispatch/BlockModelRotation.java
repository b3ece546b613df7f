// Stand-in for Minecraft's BlockModelRotation.
package net.minecraft.client.renderer.block.dispatch;
import net.minecraft.client.resources.model.ModelState;
public enum BlockModelRotation implements ModelState { IDENTITY }
