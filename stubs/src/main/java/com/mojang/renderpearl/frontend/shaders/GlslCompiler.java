// Stand-in for Minecraft's GlslCompiler.
package com.mojang.renderpearl.frontend.shaders;
public class GlslCompiler {
    public byte[] compileToSpv(String source) { return new byte[0]; }
}
