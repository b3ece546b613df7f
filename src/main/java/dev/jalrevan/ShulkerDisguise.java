/*
 * Maps four disguise item ids to equipment slots and stores a chosen block state in the item's
 * custom data under MATERIAL_KEY. Writing and reading both insist on a full-cube, non-air state:
 * setMaterial throws on bad input, while material and materialFromBlockItem return null for a
 * non-piece, a missing or undecodable entry, or a shape that is not a full cube.
 */
package dev.jalrevan;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.BlockItemStateProperties;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.EmptyBlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** Shared component logic for the shell and wearable camouflage pieces. The chosen block is stored as encoded block-state data
in the item's custom data. */
public final class ShulkerDisguise {
    public static final String MATERIAL_KEY = "jalrevan_disguise";
    /**
     * The list order decides the slot in slot(): index 0 is HEAD, 1 is CHEST, 2 is LEGS, and any
     * later index falls to FEET.
     */
    public static final List<String> PIECE_IDS = List.of(
            "wearable_shulker_shell",
            "shulker_camouflage_chestplate",
            "shulker_camouflage_leggings",
            "shulker_camouflage_boots"
    );

    private ShulkerDisguise() {}

    public static boolean isPiece(ItemStack stack) {
        return slot(stack) != null;
    }

    /**
     * Returns null for an empty stack or any item not in the list; isPiece depends on that null.
     */
    public static EquipmentSlot slot(ItemStack stack) {
        if (stack.isEmpty()) return null;
        for (int i = 0; i < PIECE_IDS.size(); i++) {
            if (stack.is(JalreVan.item(PIECE_IDS.get(i)))) {
                return switch (i) {
                    case 0 -> EquipmentSlot.HEAD;
                    case 1 -> EquipmentSlot.CHEST;
                    case 2 -> EquipmentSlot.LEGS;
                    default -> EquipmentSlot.FEET;
                };
            }
        }
        return null;
    }

    public static BlockState material(ItemStack stack) {
        if (!isPiece(stack)) return null;
        CompoundTag custom = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        Tag encoded = custom.get(MATERIAL_KEY);
        if (encoded == null) return null;
        // A tag that fails to decode yields null instead of throwing.
        BlockState state = BlockState.CODEC.parse(NbtOps.INSTANCE, encoded).result().orElse(null);
        // The stored state is checked again on read, so an entry that decodes to a shape other
        // than a full cube is ignored.
        return state != null && isFullCube(state) ? state : null;
    }

    public static void setMaterial(ItemStack stack, BlockState state) {
        if (!isPiece(stack) || state == null || !isFullCube(state))
            throw new IllegalArgumentException("Shulker disguise requires an armor piece and a full-cube block state");
        Tag encoded = BlockState.CODEC.encodeStart(NbtOps.INSTANCE, state).getOrThrow();
        // Only MATERIAL_KEY is replaced; other custom-data entries on the stack stay.
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.put(MATERIAL_KEY, encoded));
    }

    /** Applies the item's stored block-state properties to its block's default state; only full cubes count. */
    public static BlockState materialFromBlockItem(ItemStack stack) {
        if (stack.isEmpty() || !(stack.getItem() instanceof BlockItem blockItem)) return null;
        BlockState state = stack.getOrDefault(DataComponents.BLOCK_STATE, BlockItemStateProperties.EMPTY)
                .apply(blockItem.getBlock().defaultBlockState());
        return isFullCube(state) ? state : null;
    }

    public static boolean isFullCube(BlockState state) {
        // The shape is taken at the origin of an empty world, so a block whose shape depends on
        // its neighbours is judged as if it stood alone.
        return !state.isAir() && Block.isShapeFullBlock(state.getShape(EmptyBlockGetter.INSTANCE, BlockPos.ZERO));
    }
}
