// Stand-in for Minecraft's net.minecraft.world.level.saveddata.SavedData: only what the mod uses.
package net.minecraft.world.level.saveddata;

public abstract class SavedData {
    private boolean dirty;

    public void setDirty() { dirty = true; }
    public boolean isDirty() { return dirty; }
}
