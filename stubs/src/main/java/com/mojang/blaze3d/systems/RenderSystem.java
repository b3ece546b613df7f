// Stand-in for Minecraft's RenderSystem.
package com.mojang.blaze3d.systems;
public final class RenderSystem {
    public static void assertOnRenderThread() {}
}
