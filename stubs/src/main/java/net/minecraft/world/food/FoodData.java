// Stand-in for Minecraft's net.minecraft.world.food.FoodData: only what the mod uses.
package net.minecraft.world.food;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;
    private float exhaustionLevel;
    private int tickTimer;


    public void tick(ServerPlayer player) {
        if (exhaustionLevel > 4.0F) {
            exhaustionLevel -= 4.0F;
            if (saturationLevel > 0.0F) saturationLevel = Math.max(saturationLevel - 1.0F, 0.0F);
            else foodLevel = Math.max(foodLevel - 1, 0);
        }
        // Heals regardless of difficulty or the natural regeneration game rule, both of which
        // Minecraft checks here.
        if (saturationLevel > 0.0F && player.isHurt() && foodLevel >= 20) {
            if (++tickTimer >= 10) {
                float spent = Math.min(saturationLevel, 6.0F);
                player.heal(spent / 6.0F);
                addExhaustion(spent);
                tickTimer = 0;
            }
        } else if (foodLevel >= 18 && player.isHurt()) {
            if (++tickTimer >= 80) {
                player.heal(1.0F);
                addExhaustion(6.0F);
                tickTimer = 0;
            }
        } else if (foodLevel <= 0) {
            if (++tickTimer >= 80) {
                // Starvation stops at 10 health on every difficulty, which is Minecraft's Easy
                // rule; in Minecraft, Normal goes down to 1 health and Hard has no floor.
                if (player.getHealth() > 10.0F) player.hurtServer((net.minecraft.server.level.ServerLevel) player.level(), player.damageSources().starve(), 1.0F);
                tickTimer = 0;
            }
        } else {
            tickTimer = 0;
        }
    }

    public float getExhaustionLevel() { return exhaustionLevel; }
    public void addExhaustion(float exhaustion) { exhaustionLevel = Math.min(exhaustionLevel + exhaustion, 40.0F); }

    public void readAdditionalSaveData(ValueInput input) {
        foodLevel = input.getIntOr("foodLevel", 20);
        tickTimer = input.getIntOr("foodTickTimer", 0);
        saturationLevel = input.getFloatOr("foodSaturationLevel", 5.0F);
        exhaustionLevel = input.getFloatOr("foodExhaustionLevel", 0.0F);
    }

    public void addAdditionalSaveData(ValueOutput output) {
        output.putInt("foodLevel", foodLevel);
        output.putInt("foodTickTimer", tickTimer);
        output.putFloat("foodSaturationLevel", saturationLevel);
        output.putFloat("foodExhaustionLevel", exhaustionLevel);
    }
}
