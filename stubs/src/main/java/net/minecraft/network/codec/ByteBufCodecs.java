// Stand-in for Minecraft's net.minecraft.network.codec.ByteBufCodecs: only what the mod uses.
package net.minecraft.network.codec;

import net.minecraft.network.FriendlyByteBuf;

public final class ByteBufCodecs {
    private ByteBufCodecs() {}
    public static final StreamCodec<FriendlyByteBuf, Boolean> BOOL = StreamCodec.of((b, v) -> b.writeBoolean(v), FriendlyByteBuf::readBoolean);
    public static final StreamCodec<FriendlyByteBuf, Integer> INT = StreamCodec.of((b, v) -> b.writeInt(v), FriendlyByteBuf::readInt);
    public static final StreamCodec<FriendlyByteBuf, Integer> VAR_INT = INT;
    public static final StreamCodec<FriendlyByteBuf, Long> LONG = StreamCodec.of((b, v) -> b.writeLong(v), FriendlyByteBuf::readLong);
    public static final StreamCodec<FriendlyByteBuf, Float> FLOAT = StreamCodec.of((b, v) -> b.writeFloat(v), FriendlyByteBuf::readFloat);
    public static final StreamCodec<FriendlyByteBuf, Double> DOUBLE = StreamCodec.of((b, v) -> b.writeDouble(v), FriendlyByteBuf::readDouble);
    public static final StreamCodec<FriendlyByteBuf, Byte> BYTE = StreamCodec.of((b, v) -> b.writeByte(v), FriendlyByteBuf::readByte);
    public static final StreamCodec<FriendlyByteBuf, String> STRING_UTF8 = StreamCodec.of(FriendlyByteBuf::writeUtf, FriendlyByteBuf::readUtf);
}
