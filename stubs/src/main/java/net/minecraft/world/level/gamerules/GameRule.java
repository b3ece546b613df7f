// Stand-in for Minecraft's net.minecraft.world.level.gamerules.GameRule: only what the mod uses.
package net.minecraft.world.level.gamerules;

public final class GameRule<T> {
    final T defaultValue;

    GameRule(T defaultValue) { this.defaultValue = defaultValue; }
}
