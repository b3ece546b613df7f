// Stand-in for Minecraft's ModelBaker.
package net.minecraft.client.resources.model;
import net.minecraft.resources.Identifier;
public interface ModelBaker { ResolvedModel getModel(Identifier id); }
