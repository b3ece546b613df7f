// Stand-in for Minecraft's net.minecraft.world.level.block.entity.BlockEntity: only what the mod uses.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    protected Level level;
    protected final BlockPos worldPosition;
    protected boolean remove;
    private BlockState blockState;
    private DataComponentMap components = DataComponentMap.EMPTY;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.worldPosition = pos.immutable();
        this.blockState = state;
    }

    public BlockEntityType<?> getType() { return type; }
    public Level getLevel() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public BlockPos getBlockPos() { return worldPosition; }
    public BlockState getBlockState() { return blockState; }
    @Deprecated public void setBlockState(BlockState state) { this.blockState = state; }
    public boolean isRemoved() { return remove; }
    public void setRemoved() { this.remove = true; }
    public void clearRemoved() { this.remove = false; }
    /**
     * Empty in this stub; in Minecraft it marks the chunk as needing a save and updates
     * neighbouring comparator outputs.
     */
    public void setChanged() {}
    public boolean triggerEvent(int id, int param) { return false; }
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {}

    protected void loadAdditional(ValueInput input) {}
    protected void saveAdditional(ValueOutput output) {}

    public final void loadWithComponents(ValueInput input) {
        loadAdditional(input);
        this.components = input.read("components", DataComponentMap.CODEC).orElse(DataComponentMap.EMPTY);
    }
    public void saveWithoutMetadata(ValueOutput output) {
        saveAdditional(output);
        if (!components.isEmpty()) output.store("components", DataComponentMap.CODEC, components);
    }
    public void saveWithFullMetadata(ValueOutput output) {
        saveWithoutMetadata(output);
        output.putString("id", BlockEntityType.getKey(type).toString());
        output.putInt("x", worldPosition.getX());
        output.putInt("y", worldPosition.getY());
        output.putInt("z", worldPosition.getZ());
    }
    public final CompoundTag saveWithFullMetadata(HolderLookup.Provider registries) {
        TagValueOutput output = TagValueOutput.createWithContext(ProblemReporter.DISCARDING, registries);
        saveWithFullMetadata(output);
        return output.buildResult();
    }

    public CompoundTag getUpdateTag(HolderLookup.Provider registries) { return new CompoundTag(); }
    public Packet<ClientGamePacketListener> getUpdatePacket() { return null; }

    public DataComponentMap components() { return components; }
    public void setComponents(DataComponentMap components) { this.components = components; }
    public final DataComponentMap collectComponents() {
        DataComponentMap.Builder builder = DataComponentMap.builder();
        builder.addAll(components);
        collectImplicitComponents(builder);
        return builder.build();
    }
    protected void collectImplicitComponents(DataComponentMap.Builder builder) {}
    protected void applyImplicitComponents(DataComponentMap components) {}
    /**
     * Passes on only components whose values differ from the item's defaults, so components the
     * stack removed are not carried; Minecraft passes the item's full component patch.
     */
    public final void applyComponentsFromItemStack(net.minecraft.world.item.ItemStack stack) {
        DataComponentMap defaults = stack.getItem().components();
        DataComponentMap.Builder changed = DataComponentMap.builder();
        for (var type : stack.getComponents().keySet()) copyIfChanged(changed, type, stack.getComponents(), defaults);
        applyComponents(changed.build());
    }
    private static <T> void copyIfChanged(DataComponentMap.Builder builder, net.minecraft.core.component.DataComponentType<T> type, DataComponentMap from, DataComponentMap defaults) {
        T value = from.get(type);
        if (!java.util.Objects.equals(value, defaults.get(type))) builder.set(type, value);
    }
    /**
     * Keeps every given component except CONTAINER; Minecraft instead drops each component that
     * applyImplicitComponents reads and keeps only the unread rest.
     */
    public final void applyComponents(DataComponentMap components) {
        applyImplicitComponents(components);
        DataComponentMap.Builder kept = DataComponentMap.builder();
        kept.addAll(components);
        kept.set(net.minecraft.core.component.DataComponents.CONTAINER, null);
        this.components = kept.build();
        setChanged();
    }
}
