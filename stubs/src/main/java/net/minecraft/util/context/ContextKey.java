// Stand-in for Minecraft's net.minecraft.util.context.ContextKey: only what the mod uses.
package net.minecraft.util.context;

public class ContextKey<T> {
    public static <T> ContextKey<T> vanilla(String name) { return new ContextKey<>(); }
}
