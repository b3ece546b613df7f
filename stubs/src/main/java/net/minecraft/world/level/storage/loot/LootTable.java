// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.LootTable: pools of item entries with the set_count function and block_state_property condition that the shipped tables use, rolled for real.
package net.minecraft.world.level.storage.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public record LootTable(List<Pool> pools) {
    record Condition(Identifier block, Map<String, String> properties) {
        /**
         * Properties must be present and hold exact string values here; the game makes the field
         * optional and also accepts min/max ranges.
         */
        static final Codec<Condition> CODEC = RecordCodecBuilder.create(i -> i.group(Identifier.CODEC.fieldOf("block").forGetter(Condition::block),
                Codec.unboundedMap(Codec.STRING, Codec.STRING).fieldOf("properties").forGetter(Condition::properties)).apply(i, Condition::new));
        boolean test(BlockState state) {
            return state != null && state.is(BuiltInRegistries.BLOCK.getValue(block)) && properties.entrySet().stream().allMatch(p -> state.getValues().entrySet().stream()
                    .anyMatch(v -> v.getKey().getName().equals(p.getKey()) && name(v.getKey(), v.getValue()).equals(p.getValue())));
        }
        @SuppressWarnings({"unchecked", "rawtypes"}) private static String name(Property property, Comparable value) { return property.getName(value); }
    }
    record SetCount(int count, List<Condition> conditions) {
        static final Codec<SetCount> CODEC = RecordCodecBuilder.create(i -> i.group(Codec.INT.fieldOf("count").forGetter(SetCount::count),
                Condition.CODEC.listOf().optionalFieldOf("conditions", List.of()).forGetter(SetCount::conditions)).apply(i, SetCount::new));
    }
    record Entry(Identifier name, List<SetCount> functions) {
        static final Codec<Entry> CODEC = RecordCodecBuilder.create(i -> i.group(Identifier.CODEC.fieldOf("name").forGetter(Entry::name),
                SetCount.CODEC.listOf().optionalFieldOf("functions", List.of()).forGetter(Entry::functions)).apply(i, Entry::new));
    }
    /**
     * Rolls must be a plain integer here; the game also accepts number providers such as uniform
     * ranges and reads bonus_rolls and pool conditions.
     */
    record Pool(int rolls, List<Entry> entries) {
        static final Codec<Pool> CODEC = RecordCodecBuilder.create(i -> i.group(Codec.INT.fieldOf("rolls").forGetter(Pool::rolls),
                Entry.CODEC.listOf().fieldOf("entries").forGetter(Pool::entries)).apply(i, Pool::new));
    }
    public static final Codec<LootTable> DIRECT_CODEC = RecordCodecBuilder.create(i -> i.group(Pool.CODEC.listOf().optionalFieldOf("pools", List.of()).forGetter(LootTable::pools)).apply(i, LootTable::new));

    public List<ItemStack> getRandomItems(LootParams.Builder params) {
        RandomSource random = params.getLevel().getRandom();
        BlockState state = params.getOptionalParameter(LootContextParams.BLOCK_STATE);
        List<ItemStack> drops = new ArrayList<>();
        for (Pool pool : pools) for (int roll = 0; roll < pool.rolls(); roll++) {
            // Picks uniformly and ignores any weight or quality field, which the game uses to
            // weigh entries.
            Entry entry = pool.entries().get(random.nextInt(pool.entries().size()));
            ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(entry.name()));
            for (SetCount function : entry.functions()) if (function.conditions().stream().allMatch(c -> c.test(state))) stack.setCount(function.count());
            drops.add(stack);
        }
        return drops;
    }
}
