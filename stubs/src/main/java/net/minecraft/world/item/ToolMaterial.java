// Stand-in for Minecraft's net.minecraft.world.item.ToolMaterial: only what the mod uses.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.level.block.Block;

public record ToolMaterial(TagKey<Block> incorrectBlocksForDrops, int durability, float speed, float attackDamageBonus, int enchantmentValue, TagKey<Item> repairItems) {
    public static final ToolMaterial WOOD = new ToolMaterial(blocks("incorrect_for_wooden_tool"), 59, 2.0F, 0.0F, 15, items("wooden_tool_materials"));
    public static final ToolMaterial STONE = new ToolMaterial(blocks("incorrect_for_stone_tool"), 131, 4.0F, 1.0F, 5, items("stone_tool_materials"));
    public static final ToolMaterial COPPER = new ToolMaterial(blocks("incorrect_for_copper_tool"), 190, 5.0F, 1.0F, 13, items("copper_tool_materials"));
    public static final ToolMaterial IRON = new ToolMaterial(blocks("incorrect_for_iron_tool"), 250, 6.0F, 2.0F, 14, items("iron_tool_materials"));
    public static final ToolMaterial DIAMOND = new ToolMaterial(blocks("incorrect_for_diamond_tool"), 1561, 8.0F, 3.0F, 10, items("diamond_tool_materials"));
    public static final ToolMaterial GOLD = new ToolMaterial(blocks("incorrect_for_gold_tool"), 32, 12.0F, 0.0F, 22, items("gold_tool_materials"));
    public static final ToolMaterial NETHERITE = new ToolMaterial(blocks("incorrect_for_netherite_tool"), 2031, 9.0F, 4.0F, 15, items("netherite_tool_materials"));

    private static TagKey<Block> blocks(String name) { return TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name)); }
    private static TagKey<Item> items(String name) { return TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name)); }

    /**
     * Sets only durability, unlike Minecraft, which also makes the item repairable with
     * repairItems and enchantable at enchantmentValue.
     */
    public Item.Properties applyCommonProperties(Item.Properties properties) { return properties.durability(durability); }

    /**
     * attackDamage, attackSpeed and disableBlockingSeconds are ignored here, whereas Minecraft
     * also adds attack attribute modifiers and a weapon component.
     */
    public Item.Properties applyToolProperties(Item.Properties properties, TagKey<Block> mineable, float attackDamage, float attackSpeed, float disableBlockingSeconds) {
        return applyCommonProperties(properties).component(net.minecraft.core.component.DataComponents.TOOL,
                new Tool(List.of(Tool.Rule.deniesDrops(incorrectBlocksForDrops), Tool.Rule.minesAndDrops(mineable, speed)), 1.0F, 1, true));
    }
}
