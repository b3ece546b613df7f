// Stand-in for Minecraft's net.minecraft.world.item.component.Bees: only what the mod uses (occupants kept as saved tags).
package net.minecraft.world.item.component;
import com.mojang.serialization.Codec;

import java.util.List;
import net.minecraft.nbt.CompoundTag;

public record Bees(List<CompoundTag> bees) {
    public static final Bees EMPTY = new Bees(List.of());
    public static final Codec<Bees> CODEC = CompoundTag.CODEC.listOf().xmap(Bees::new, Bees::bees);
}
