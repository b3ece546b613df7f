// Stand-in for Minecraft's ClientLevel.
package net.minecraft.client.multiplayer;
import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
public class ClientLevel extends Level {
    public ClientLevel(RegistryAccess registries) { super(Level.OVERWORLD, true, registries, -64, 384, RandomSource.create()); }
    public java.util.List<net.minecraft.world.level.block.entity.BlockEntity> blockEntities() { return chunks.values().stream().flatMap(c -> c.getBlockEntities().values().stream()).toList(); }
    /**
     * Ticks every block within 16 on each axis, where the game samples random positions nearby.
     */
    public void animateTick(int x, int y, int z) { for (var p : net.minecraft.core.BlockPos.betweenClosed(x - 16, y - 16, z - 16, x + 16, y + 16, z + 16)) { var s = getBlockState(p); s.getBlock().animateTick(s, this, p, random); } }
    @Override public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) { super.addParticle(particle, x, y, z, dx, dy, dz); Minecraft.getInstance().particleEngine.createParticle(particle, x, y, z, dx, dy, dz); }
}
