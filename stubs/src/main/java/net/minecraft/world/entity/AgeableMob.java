// Stand-in for Minecraft's net.minecraft.world.entity.AgeableMob: only what the mod uses.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public abstract class AgeableMob extends PathfinderMob {
    protected int age;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) { super(type, level); }
    @Override public boolean isBaby() { return age < 0; }

    @Override
    public void aiStep() {
        super.aiStep();
        // Only a negative age moves toward 0, where Minecraft also counts a positive age down to
        // 0.
        if (!level().isClientSide() && isAlive() && age < 0) age++;
    }

    @Override protected void addAdditionalSaveData(ValueOutput output) { super.addAdditionalSaveData(output); output.putInt("Age", age); }
    @Override protected void readAdditionalSaveData(ValueInput input) { super.readAdditionalSaveData(input); age = input.getIntOr("Age", 0); }
}
