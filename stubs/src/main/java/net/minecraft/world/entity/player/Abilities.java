// Stand-in for Minecraft's net.minecraft.world.entity.player.Abilities: only what the mod uses.
package net.minecraft.world.entity.player;

import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class Abilities {
    public boolean invulnerable;
    public boolean flying;
    public boolean mayfly;
    public boolean instabuild;
    public boolean mayBuild = true;


    /**
     * Writes flat keys with no speed values, whereas Minecraft nests these under an abilities
     * entry together with speeds.
     */
    public void addSaveData(ValueOutput output) {
        output.putBoolean("invulnerable", invulnerable);
        output.putBoolean("flying", flying);
        output.putBoolean("mayfly", mayfly);
        output.putBoolean("instabuild", instabuild);
        output.putBoolean("mayBuild", mayBuild);
    }

    public void loadSaveData(ValueInput input) {
        invulnerable = input.getBooleanOr("invulnerable", false);
        flying = input.getBooleanOr("flying", false);
        mayfly = input.getBooleanOr("mayfly", false);
        instabuild = input.getBooleanOr("instabuild", false);
        mayBuild = input.getBooleanOr("mayBuild", true);
    }
}
