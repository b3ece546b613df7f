// Stand-in for Minecraft's net.minecraft.world.item.component.TypedEntityData: only what the mod uses.
package net.minecraft.world.item.component;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.entity.BlockEntityType;

import net.minecraft.nbt.CompoundTag;

public final class TypedEntityData<IdType> {
    public static final Codec<TypedEntityData<BlockEntityType<?>>> CODEC = CompoundTag.CODEC.comapFlatMap(tag -> {
        BlockEntityType<?> type = BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(Identifier.parse(tag.getStringOr("id", "minecraft:air")));
        return type == null ? DataResult.error(() -> "Unknown block entity type in " + tag) : DataResult.success(of(type, tag));
    }, data -> {
        CompoundTag tag = data.copyTagWithoutId();
        tag.putString("id", String.valueOf(BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(data.type())));
        return tag;
    });

    private final IdType type;
    private final CompoundTag tag;

    private TypedEntityData(IdType type, CompoundTag tag) { this.type = type; this.tag = tag.copy(); this.tag.remove("id"); }

    public static <IdType> TypedEntityData<IdType> of(IdType type, CompoundTag tag) { return new TypedEntityData<>(type, tag); }

    public IdType type() { return type; }
    public boolean contains(String key) { return tag.contains(key); }
    public CompoundTag copyTagWithoutId() { return tag.copy(); }
    public boolean isEmpty() { return tag.isEmpty(); }

    @Override public boolean equals(Object other) { return other instanceof TypedEntityData<?> data && type == data.type && tag.equals(data.tag); }
    @Override public int hashCode() { return 31 * System.identityHashCode(type) + tag.hashCode(); }
}
