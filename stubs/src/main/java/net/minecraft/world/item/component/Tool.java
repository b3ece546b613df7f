// Stand-in for Minecraft's net.minecraft.world.item.component.Tool: only what the mod uses (rules keyed by block tags).
package net.minecraft.world.item.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import java.util.List;
import java.util.Optional;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public record Tool(List<Rule> rules, float defaultMiningSpeed, int damagePerBlock, boolean canDestroyBlocksInCreative) {
    public static final Codec<Tool> CODEC = RecordCodecBuilder.create(i -> i.group(
            Rule.CODEC.listOf().fieldOf("rules").forGetter(Tool::rules),
            Codec.FLOAT.optionalFieldOf("default_mining_speed", 1.0F).forGetter(Tool::defaultMiningSpeed),
            Codec.INT.optionalFieldOf("damage_per_block", 1).forGetter(Tool::damagePerBlock),
            Codec.BOOL.optionalFieldOf("can_destroy_blocks_in_creative", true).forGetter(Tool::canDestroyBlocksInCreative)
    ).apply(i, Tool::new));

    public float getMiningSpeed(BlockState state) {
        for (Rule rule : rules) if (rule.speed.isPresent() && state.is(rule.blocks)) return rule.speed.get();
        return defaultMiningSpeed;
    }

    public boolean isCorrectForDrops(BlockState state) {
        for (Rule rule : rules) if (rule.correctForDrops.isPresent() && state.is(rule.blocks)) return rule.correctForDrops.get();
        return false;
    }

    public record Rule(TagKey<Block> blocks, Optional<Float> speed, Optional<Boolean> correctForDrops) {
        /**
         * Any string is read as a block tag with an optional leading #, while Minecraft's blocks
         * field takes a block id, a list of ids or a tag.
         */
        static final Codec<TagKey<Block>> TAG_CODEC = Codec.STRING.xmap(s -> TagKey.create(Registries.BLOCK, Identifier.parse(s.startsWith("#") ? s.substring(1) : s)), tag -> "#" + tag.location());
        public static final Codec<Rule> CODEC = RecordCodecBuilder.create(i -> i.group(
                TAG_CODEC.fieldOf("blocks").forGetter(Rule::blocks),
                Codec.FLOAT.optionalFieldOf("speed").forGetter(Rule::speed),
                Codec.BOOL.optionalFieldOf("correct_for_drops").forGetter(Rule::correctForDrops)
        ).apply(i, Rule::new));

        public static Rule minesAndDrops(TagKey<Block> blocks, float speed) { return new Rule(blocks, Optional.of(speed), Optional.of(true)); }
        public static Rule deniesDrops(TagKey<Block> blocks) { return new Rule(blocks, Optional.empty(), Optional.of(false)); }
    }
}
