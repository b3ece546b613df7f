// Stand-in for Minecraft's net.minecraft.network.FriendlyByteBuf (an in-memory buffer, no netty): only what the mod uses.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private DataInputStream in;

    private DataInputStream in() {
        byte[] all = bytes.toByteArray();
        // The bytes are copied on the first read only, so anything written after that is never
        // seen by later reads, unlike Minecraft's shared buffer.
        if (in == null) { in = new DataInputStream(new ByteArrayInputStream(all)); }
        return in;
    }
    private interface IOAction<T> { T run() throws IOException; }
    private <T> T io(IOAction<T> a) { try { return a.run(); } catch (IOException e) { throw new UncheckedIOException(e); } }

    public FriendlyByteBuf writeBoolean(boolean v) { io(() -> { out.writeBoolean(v); return null; }); return this; }
    public FriendlyByteBuf writeByte(int v) { io(() -> { out.writeByte(v); return null; }); return this; }
    public FriendlyByteBuf writeInt(int v) { io(() -> { out.writeInt(v); return null; }); return this; }
    /**
     * Writes a fixed four-byte int, where Minecraft writes a VarInt of one to five bytes.
     */
    public FriendlyByteBuf writeVarInt(int v) { return writeInt(v); }
    public FriendlyByteBuf writeLong(long v) { io(() -> { out.writeLong(v); return null; }); return this; }
    public FriendlyByteBuf writeFloat(float v) { io(() -> { out.writeFloat(v); return null; }); return this; }
    public FriendlyByteBuf writeDouble(double v) { io(() -> { out.writeDouble(v); return null; }); return this; }
    /**
     * Uses DataOutputStream's modified UTF-8 with a two-byte length, not Minecraft's VarInt length
     * and its 32767-character limit.
     */
    public FriendlyByteBuf writeUtf(String v) { io(() -> { out.writeUTF(v); return null; }); return this; }
    public boolean readBoolean() { return io(() -> in().readBoolean()); }
    public byte readByte() { return io(() -> in().readByte()); }
    public int readInt() { return io(() -> in().readInt()); }
    public int readVarInt() { return readInt(); }
    public long readLong() { return io(() -> in().readLong()); }
    public float readFloat() { return io(() -> in().readFloat()); }
    public double readDouble() { return io(() -> in().readDouble()); }
    public String readUtf() { return io(() -> in().readUTF()); }
    public int writtenBytes() { return bytes.size(); }
}
