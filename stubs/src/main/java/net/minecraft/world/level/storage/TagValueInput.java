// Stand-in for Minecraft's net.minecraft.world.level.storage.TagValueInput: only what the mod uses.
package net.minecraft.world.level.storage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import com.mojang.serialization.Codec;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.util.ProblemReporter;

public class TagValueInput implements ValueInput {
    private final CompoundTag input;

    private TagValueInput(CompoundTag input) { this.input = input; }

    /**
     * Ignores the reporter and lookup: reads use plain NbtOps with no registry access, and a
     * failed parse gives empty silently, where the game reports the problem.
     */
    public static ValueInput create(ProblemReporter problemReporter, HolderLookup.Provider lookup, CompoundTag input) { return new TagValueInput(input); }

    @Override public <T> Optional<T> read(String key, Codec<T> codec) { Tag tag = input.get(key); return tag == null ? Optional.empty() : codec.parse(NbtOps.INSTANCE, tag).result(); }
    @Override public Optional<ValueInput> child(String key) { return input.get(key) instanceof CompoundTag tag ? Optional.of(new TagValueInput(tag)) : Optional.empty(); }
    @Override public ValueInput childOrEmpty(String key) { return child(key).orElseGet(() -> new TagValueInput(new CompoundTag())); }

    @Override
    public ValueInputList childrenListOrEmpty(String key) {
        List<ValueInput> out = new ArrayList<>();
        if (input.get(key) instanceof ListTag list) for (int i = 0; i < list.size(); i++) if (list.get(i) instanceof CompoundTag tag) out.add(new TagValueInput(tag));
        return new ValueInputList() {
            @Override public Stream<ValueInput> stream() { return out.stream(); }
            @Override public Iterator<ValueInput> iterator() { return out.iterator(); }
        };
    }

    @Override public boolean getBooleanOr(String key, boolean fallback) { return input.getBooleanOr(key, fallback); }
    @Override public byte getByteOr(String key, byte fallback) { return input.getByteOr(key, fallback); }
    @Override public int getShortOr(String key, short fallback) { return input.getShortOr(key, fallback); }
    @Override public int getIntOr(String key, int fallback) { return input.getIntOr(key, fallback); }
    @Override public long getLongOr(String key, long fallback) { return input.getLongOr(key, fallback); }
    @Override public float getFloatOr(String key, float fallback) { return input.getFloatOr(key, fallback); }
    @Override public Optional<String> getString(String key) { return input.getString(key); }
    @Override public String getStringOr(String key, String fallback) { return input.getStringOr(key, fallback); }
    @Override public Optional<int[]> getIntArray(String key) { return input.getIntArray(key); }
}
