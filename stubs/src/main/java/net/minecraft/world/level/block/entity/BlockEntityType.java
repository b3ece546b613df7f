// Stand-in for Minecraft's net.minecraft.world.level.block.entity.BlockEntityType: only what the mod uses.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.piston.PistonMovingBlockEntity;

public final class BlockEntityType<T extends BlockEntity> {
    public static final BlockEntityType<FurnaceBlockEntity> FURNACE = register("furnace");
    public static final BlockEntityType<ChestBlockEntity> CHEST = register("chest");
    public static final BlockEntityType<DispenserBlockEntity> DISPENSER = register("dispenser");
    public static final BlockEntityType<PistonMovingBlockEntity> PISTON = register("piston");
    public static final BlockEntityType<BrewingStandBlockEntity> BREWING_STAND = register("brewing_stand");
    public static final BlockEntityType<HopperBlockEntity> HOPPER = register("hopper");
    public static final BlockEntityType<ShulkerBoxBlockEntity> SHULKER_BOX = register("shulker_box");
    public static final BlockEntityType<BarrelBlockEntity> BARREL = register("barrel");
    public static final BlockEntityType<SmokerBlockEntity> SMOKER = register("smoker");
    public static final BlockEntityType<BlastFurnaceBlockEntity> BLAST_FURNACE = register("blast_furnace");
    public static final BlockEntityType<SculkShriekerBlockEntity> SCULK_SHRIEKER = register("sculk_shrieker");
    public static final BlockEntityType<CrafterBlockEntity> CRAFTER = register("crafter");

    /**
     * Registers a type with no block-entity factory and no set of valid blocks, unlike Minecraft,
     * whose types carry both and can create their block entities.
     */
    private static <T extends BlockEntity> BlockEntityType<T> register(String name) {
        return Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, Identifier.withDefaultNamespace(name), new BlockEntityType<>());
    }

    public static Identifier getKey(BlockEntityType<?> type) { return BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(type); }
}
