// Stand-in for Minecraft's net.minecraft.world.entity.Display: only what the mod uses.
package net.minecraft.world.entity;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public abstract class Display extends Entity {
    protected Display(EntityType<?> type, Level level) { super(type, level); noPhysics = true; }
    /**
     * Display syncs and saves nothing of its own here, as the empty methods show, where
     * Minecraft's Display syncs and stores its transformation, billboard, brightness and view
     * settings.
     */
    @Override protected void defineSynchedData(SynchedEntityData.Builder builder) {}
    @Override public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { return false; }
    @Override protected void readAdditionalSaveData(ValueInput input) {}
    @Override protected void addAdditionalSaveData(ValueOutput output) {}

    public static class BlockDisplay extends Display {
        private BlockState blockState = Blocks.AIR.defaultBlockState();
        public BlockDisplay(EntityType<?> type, Level level) { super(type, level); }
        private void setBlockState(BlockState state) { this.blockState = state; }
        @Override protected void readAdditionalSaveData(ValueInput input) { setBlockState(input.read("block_state", BlockState.CODEC).orElse(Blocks.AIR.defaultBlockState())); }
        @Override protected void addAdditionalSaveData(ValueOutput output) { output.store("block_state", BlockState.CODEC, blockState); }
    }

    public static class ItemDisplay extends Display {
        private ItemStack itemStack = ItemStack.EMPTY;
        private ItemDisplayContext itemTransform = ItemDisplayContext.NONE;
        public ItemDisplay(EntityType<?> type, Level level) { super(type, level); }
        private void setItemTransform(ItemDisplayContext context) { this.itemTransform = context; }
        /**
         * Only "item" is read and written, where Minecraft also stores the display context under
         * item_display.
         */
        @Override protected void readAdditionalSaveData(ValueInput input) { itemStack = input.read("item", ItemStack.CODEC).orElse(ItemStack.EMPTY); }
        @Override protected void addAdditionalSaveData(ValueOutput output) { if (!itemStack.isEmpty()) output.store("item", ItemStack.CODEC, itemStack); }
    }

    public static class TextDisplay extends Display {
        public TextDisplay(EntityType<?> type, Level level) { super(type, level); }
    }
}
