// Stand-in for Minecraft's net.minecraft.world.item.enchantment.ItemEnchantments: only what the mod uses.
package net.minecraft.world.item.enchantment;

import com.mojang.serialization.Codec;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.Holder;

public final class ItemEnchantments {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());
    /**
     * Any id decodes to a standalone reference with no value, so unknown enchantments pass here,
     * while Minecraft resolves ids against the registry and rejects unknown ones.
     */
    private static final Codec<Holder<Enchantment>> HOLDER_CODEC = ResourceKey.codec(Registries.ENCHANTMENT)
            .xmap(key -> (Holder<Enchantment>) Holder.Reference.createStandAlone(key, null), holder -> holder.unwrapKey().orElseThrow());
    public static final Codec<ItemEnchantments> CODEC = Codec.unboundedMap(HOLDER_CODEC, Codec.intRange(1, 255)).xmap(ItemEnchantments::new, e -> e.enchantments);

    private final Map<Holder<Enchantment>, Integer> enchantments;

    public ItemEnchantments(Map<Holder<Enchantment>, Integer> enchantments) { this.enchantments = Map.copyOf(enchantments); }

    public int getLevel(Holder<Enchantment> enchantment) {
        for (Map.Entry<Holder<Enchantment>, Integer> entry : enchantments.entrySet()) if (entry.getKey().is(enchantment)) return entry.getValue();
        return 0;
    }

    public Set<Map.Entry<Holder<Enchantment>, Integer>> entrySet() { return enchantments.entrySet(); }
    public int size() { return enchantments.size(); }
    public boolean isEmpty() { return enchantments.isEmpty(); }

    @Override public boolean equals(Object other) { return other instanceof ItemEnchantments e && enchantments.equals(e.enchantments); }
    @Override public int hashCode() { return enchantments.hashCode(); }

}
