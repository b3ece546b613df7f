// Stand-in for Minecraft's net.minecraft.world.level.gamerules.GameRules: only what the mod uses.
package net.minecraft.world.level.gamerules;

import java.util.HashMap;
import java.util.Map;


public class GameRules {
    public static final GameRule<Boolean> BLOCK_DROPS = new GameRule<>(true);
    public static final GameRule<Boolean> ENTITY_DROPS = new GameRule<>(true);
    public static final GameRule<Boolean> MOB_GRIEFING = new GameRule<>(true);
    public static final GameRule<Integer> RANDOM_TICK_SPEED = new GameRule<>(3);

    private final Map<GameRule<?>, Object> values = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T get(GameRule<T> rule) { return (T) values.getOrDefault(rule, rule.defaultValue); }
    /**
     * The server argument is ignored, so no change is reported to it as Minecraft does.
     */
    public <T> void set(GameRule<T> rule, T value, net.minecraft.server.MinecraftServer server) { values.put(rule, value); }
}
