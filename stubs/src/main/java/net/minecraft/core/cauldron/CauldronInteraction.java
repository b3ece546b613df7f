// Stand-in for Minecraft's net.minecraft.core.cauldron.CauldronInteraction: only what the mod uses.
package net.minecraft.core.cauldron;

import java.util.IdentityHashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

@FunctionalInterface
public interface CauldronInteraction {
    InteractionResult interact(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, ItemStack stack);

    class Dispatcher {
        /**
         * Nothing in this stub ever fills this map, so every item gets the fallback answering
         * TRY_WITH_EMPTY_HAND, whereas the game's dispatchers hold vanilla interactions.
         */
        private final Map<Item, CauldronInteraction> map = new IdentityHashMap<>();
        public Dispatcher() {}
        public CauldronInteraction get(ItemStack stack) { return get(stack.getItem()); }
        public CauldronInteraction get(Item item) { return map.getOrDefault(item, (s, l, p, pl, h, st) -> InteractionResult.TRY_WITH_EMPTY_HAND); }
    }
}
