// Stand-in for Minecraft's net.minecraft.world.item.component.LodestoneTracker: only what the mod uses.
package net.minecraft.world.item.component;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;
import net.minecraft.core.GlobalPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;

public record LodestoneTracker(Optional<GlobalPos> target, boolean tracked) {
    public static final Codec<LodestoneTracker> CODEC = RecordCodecBuilder.create(i -> i.group(
            GlobalPos.CODEC.optionalFieldOf("target").forGetter(LodestoneTracker::target),
            Codec.BOOL.optionalFieldOf("tracked", true).forGetter(LodestoneTracker::tracked)
    ).apply(i, LodestoneTracker::new));

    public LodestoneTracker tick(ServerLevel level) {
        if (!tracked || target.isEmpty() || target.get().dimension() != level.dimension()) return this;
        var pos = target.get().pos();
        // Tests the block state itself, where Minecraft queries the POI manager for a lodestone.
        return level.isInWorldBounds(pos) && level.getBlockState(pos).is(Blocks.LODESTONE) ? this : new LodestoneTracker(Optional.empty(), true);
    }
}
