/*
 * When a shulker box block computes its drops, copies the box block entity's custom data onto each
 * dropped stack of that box's own item, merging into any custom data the stack already has. Drops
 * with no shulker box block entity in the loot parameters, or from boxes with no custom data, stay
 * as vanilla produced them.
 */
package dev.jalrevan.mixin;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.ShulkerBoxBlock;
import net.minecraft.world.level.block.entity.ShulkerBoxBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Copies the box's custom-data marker onto the shulker box items it drops.
 */
@Mixin(ShulkerBoxBlock.class)
public abstract class BlockDropsMixin {

    @Inject(method = "getDrops", at = @At("RETURN"))
    private void cq$marker(
            BlockState state, LootParams.Builder params,
            CallbackInfoReturnable<List<ItemStack>> cir) {
        if (!(params.getOptionalParameter(LootContextParams.BLOCK_ENTITY)
                instanceof ShulkerBoxBlockEntity box)) return;
        CustomData marker = box.components().get(DataComponents.CUSTOM_DATA);
        if (marker == null) return;
        for (ItemStack drop : cir.getReturnValue()) {
            // Only the box's own item is marked, so other drops from the same loot table are
            // untouched.
            if (drop.isEmpty() || !drop.is(state.getBlock().asItem())) continue;
            // tag.merge adds the marker's keys onto the stack's tag, replacing same-named ones;
            // copyTag keeps the box's data from being shared with the stack.
            CustomData.update(
                    DataComponents.CUSTOM_DATA, drop, tag -> tag.merge(marker.copyTag()));
        }
    }
}
