// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.LootParams: only what the mod uses.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.context.ContextKey;

public class LootParams {
    private LootParams() {}

    public static class Builder {
        private final ServerLevel level;
        private final Map<ContextKey<?>, Object> params = new HashMap<>();

        public Builder(ServerLevel level) { this.level = level; }
        public ServerLevel getLevel() { return level; }

        public <T> Builder withParameter(ContextKey<T> key, T value) { params.put(key, value); return this; }
        /**
         * A null value leaves any earlier entry for the key in place; Minecraft's builder removes
         * the key instead.
         */
        public <T> Builder withOptionalParameter(ContextKey<T> key, T value) { if (value != null) params.put(key, value); return this; }
        @SuppressWarnings("unchecked") public <T> T getOptionalParameter(ContextKey<T> key) { return (T) params.get(key); }
    }
}
