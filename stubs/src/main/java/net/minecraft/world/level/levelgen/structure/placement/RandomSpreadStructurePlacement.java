// Stand-in for Minecraft's net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement: one start per spacing-by-spacing region of chunks, at a seeded offset that leaves the separation free.
package net.minecraft.world.level.levelgen.structure.placement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;

/**
 * Unlike Minecraft's class, has no spread type or frequency, so offsets are always linear.
 */
public record RandomSpreadStructurePlacement(int spacing, int separation, int salt) {
    public static final Codec<RandomSpreadStructurePlacement> CODEC = RecordCodecBuilder.create(i -> i.group(Codec.INT.fieldOf("spacing").forGetter(RandomSpreadStructurePlacement::spacing),
            Codec.INT.fieldOf("separation").forGetter(RandomSpreadStructurePlacement::separation), Codec.INT.fieldOf("salt").forGetter(RandomSpreadStructurePlacement::salt)).apply(i, RandomSpreadStructurePlacement::new));

    /**
     * Not a Minecraft method.
     */
    public List<ChunkPos> startsNear(long seed, ChunkPos at, int radius) {
        List<ChunkPos> starts = new ArrayList<>();
        for (int x = Math.floorDiv(at.x - radius, spacing); x <= Math.floorDiv(at.x + radius, spacing); x++)
            for (int z = Math.floorDiv(at.z - radius, spacing); z <= Math.floorDiv(at.z + radius, spacing); z++) {
                RandomSource random = RandomSource.create(x * 341873128712L + z * 132897987541L + seed + salt);
                ChunkPos start = new ChunkPos(x * spacing + random.nextInt(spacing - separation), z * spacing + random.nextInt(spacing - separation));
                if (Math.abs(start.x - at.x) <= radius && Math.abs(start.z - at.z) <= radius) starts.add(start);
            }
        return starts;
    }
}
