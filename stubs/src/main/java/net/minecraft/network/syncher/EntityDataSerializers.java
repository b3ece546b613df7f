// Stand-in for Minecraft's net.minecraft.network.syncher.EntityDataSerializers: only what the mod uses.
package net.minecraft.network.syncher;

import java.util.Optional;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import org.joml.Quaternionfc;
import org.joml.Vector3fc;

/**
 * Every serializer here throws UnsupportedOperationException when encoding or decoding, unlike
 * Minecraft's, which read and write the network buffer; only copying works.
 */
public final class EntityDataSerializers {
    private EntityDataSerializers() {}
    public static final EntityDataSerializer<Byte> BYTE = plain();
    public static final EntityDataSerializer<Integer> INT = plain();
    public static final EntityDataSerializer<Long> LONG = plain();
    public static final EntityDataSerializer<Float> FLOAT = plain();
    public static final EntityDataSerializer<String> STRING = plain();
    public static final EntityDataSerializer<Boolean> BOOLEAN = plain();
    public static final EntityDataSerializer<Component> COMPONENT = plain();
    public static final EntityDataSerializer<Optional<Component>> OPTIONAL_COMPONENT = plain();
    public static final EntityDataSerializer<ItemStack> ITEM_STACK = EntityDataSerializer.forValueType(unsupported(), ItemStack::copy);
    public static final EntityDataSerializer<BlockState> BLOCK_STATE = plain();
    public static final EntityDataSerializer<Optional<BlockState>> OPTIONAL_BLOCK_STATE = plain();
    public static final EntityDataSerializer<BlockPos> BLOCK_POS = plain();
    public static final EntityDataSerializer<Optional<BlockPos>> OPTIONAL_BLOCK_POS = plain();
    public static final EntityDataSerializer<Direction> DIRECTION = plain();
    public static final EntityDataSerializer<Optional<UUID>> OPTIONAL_UUID = plain();
    public static final EntityDataSerializer<Vector3fc> VECTOR3 = plain();
    public static final EntityDataSerializer<Quaternionfc> QUATERNION = plain();

    private static <T> StreamCodec<Object, T> unsupported() {
        return StreamCodec.of((b, v) -> { throw new UnsupportedOperationException("entity data is not sent over a network here"); }, b -> { throw new UnsupportedOperationException("entity data is not sent over a network here"); });
    }
    private static <T> EntityDataSerializer<T> plain() { return EntityDataSerializer.forValueType(unsupported()); }
}
