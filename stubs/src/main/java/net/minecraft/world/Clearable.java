// Stand-in for Minecraft's net.minecraft.world.Clearable: only what the mod uses.
package net.minecraft.world;

public interface Clearable {
    void clearContent();

    static void tryClear(Object object) { if (object instanceof Clearable clearable) clearable.clearContent(); }
}
