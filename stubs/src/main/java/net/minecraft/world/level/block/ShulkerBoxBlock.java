// Stand-in for Minecraft's net.minecraft.world.level.block.ShulkerBoxBlock: only what the mod uses.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.component.TypedDataComponent;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ShulkerBoxBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class ShulkerBoxBlock extends BaseEntityBlock {
    public static final EnumProperty<Direction> FACING = DirectionalBlock.FACING;
    private static final List<DataComponentType<?>> COPIED = List.of(DataComponents.CUSTOM_NAME, DataComponents.CONTAINER, DataComponents.LOCK, DataComponents.CONTAINER_LOOT);
    private final DyeColor color;

    public ShulkerBoxBlock(DyeColor color, Properties properties) {
        super(properties);
        this.color = color;
        registerDefaultState(defaultBlockState().setValue(FACING, Direction.UP));
    }

    public DyeColor getColor() { return color; }
    @Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(FACING); }
    @Override public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new ShulkerBoxBlockEntity(pos, state); }
    /**
     * Minecraft passes the contents to the block's loot table; this stub bypasses it and always
     * returns one box, carrying the COPIED components when the block entity is present.
     */
    @Override protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        List<ItemStack> drops = new ArrayList<>();
        ItemStack stack = new ItemStack(this);
        if (params.getOptionalParameter(LootContextParams.BLOCK_ENTITY) instanceof ShulkerBoxBlockEntity box)
            for (TypedDataComponent<?> c : box.collectComponents()) if (COPIED.contains(c.type())) copy(stack, c);
        drops.add(stack);
        return drops;
    }
    private static <T> void copy(ItemStack stack, TypedDataComponent<T> c) { stack.set(c.type(), c.value()); }
}
