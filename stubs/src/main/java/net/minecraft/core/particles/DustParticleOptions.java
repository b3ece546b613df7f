// Stand-in for Minecraft's net.minecraft.core.particles.DustParticleOptions: only what the mod uses.
package net.minecraft.core.particles;

public class DustParticleOptions implements ParticleOptions {
    private final int color;
    private final float scale;
    public DustParticleOptions(int color, float scale) { this.color = color; this.scale = scale; }
    public ParticleType<DustParticleOptions> getType() { return ParticleTypes.DUST; }
}
