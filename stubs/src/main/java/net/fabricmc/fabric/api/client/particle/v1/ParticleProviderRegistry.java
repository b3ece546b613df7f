// Stand-in for Fabric API's ParticleProviderRegistry.
package net.fabricmc.fabric.api.client.particle.v1;
import java.util.*;
import net.minecraft.client.particle.*;
import net.minecraft.core.particles.*;
public final class ParticleProviderRegistry {
    private static final ParticleProviderRegistry INSTANCE = new ParticleProviderRegistry();
    public final Map<ParticleType<?>, PendingParticleFactory<?>> factories = new LinkedHashMap<>();
    public static ParticleProviderRegistry getInstance() { return INSTANCE; }
    public <T extends ParticleOptions> void register(ParticleType<T> type, PendingParticleFactory<T> factory) { factories.put(type, factory); }
    public interface PendingParticleFactory<T extends ParticleOptions> { ParticleProvider<T> create(SpriteSet sprites); }
}
