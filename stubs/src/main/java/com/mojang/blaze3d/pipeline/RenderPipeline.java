// Stand-in for Minecraft's RenderPipeline.
package com.mojang.blaze3d.pipeline;
public record RenderPipeline(String name) {}
