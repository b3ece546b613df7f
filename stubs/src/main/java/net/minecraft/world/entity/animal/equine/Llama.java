// Stand-in for Minecraft's net.minecraft.world.entity.animal.equine.Llama: only what the mod uses.
package net.minecraft.world.entity.animal.equine;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class Llama extends AbstractChestedHorse {
    private int strength = 3;
    public Llama(EntityType<? extends Llama> type, Level level) { super(type, level); }
    public void setStrength(int strength) { this.strength = Math.max(1, Math.min(5, strength)); }
    @Override public int getInventoryColumns() { return hasChest() ? strength : 0; }
    /**
     * Saves only strength, unlike Minecraft's llama, which also stores its variant.
     */
    @Override protected void addAdditionalSaveData(ValueOutput output) { super.addAdditionalSaveData(output); output.putInt("Strength", strength); }
    @Override protected void readAdditionalSaveData(ValueInput input) { super.readAdditionalSaveData(input); setStrength(input.getIntOr("Strength", 3)); }
}
