// Stand-in for Minecraft's ParticleEngine: sprites from the particle definitions and textures/particle, a missing one as the missing sprite.
package net.minecraft.client.particle;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.util.*;
import net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.AtlasManager;
import net.minecraft.core.particles.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.RandomSource;
public class ParticleEngine {
    public final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    public final List<Particle> particles = new ArrayList<>();
    public final List<SingleQuadParticle.Quad> extracted = new ArrayList<>();
    private final RandomSource random = RandomSource.create();
    public ParticleEngine(ResourceManager resources) { ParticleProviderRegistry.getInstance().factories.forEach((type, factory) -> providers.put(type, factory.create(sprites(resources, BuiltInRegistries.PARTICLE_TYPE.getKey(type))))); }
    private static SpriteSet sprites(ResourceManager resources, Identifier id) {
        List<TextureAtlasSprite> list = new ArrayList<>();
        try (var in = new InputStreamReader(resources.open(Identifier.fromNamespaceAndPath(id.getNamespace(), "particles/" + id.getPath() + ".json")))) {
            for (var t : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("textures")) list.add(AtlasManager.load(Identifier.parse(t.getAsString()), "textures/particle/"));
        } catch (Exception e) { throw new IllegalStateException("No particle definition for " + id, e); }
        return new SpriteSet() {
            public TextureAtlasSprite get(int age, int lifetime) { return list.get(age * (list.size() - 1) / Math.max(1, lifetime)); }
            public TextureAtlasSprite get(RandomSource r) { return list.get(r.nextInt(list.size())); }
        };
    }
    @SuppressWarnings("unchecked")
    public Particle createParticle(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
        ParticleProvider<ParticleOptions> provider = (ParticleProvider<ParticleOptions>) providers.get(options.getType());
        Particle p = provider == null ? null : provider.createParticle(options, Minecraft.getInstance().level, x, y, z, dx, dy, dz, random);
        if (p != null) particles.add(p);
        return p;
    }
    public void tick() { new ArrayList<>(particles).forEach(Particle::tick); particles.removeIf(p -> !p.isAlive()); }
    /**
     * Quads are only collected into extracted here, not handed to a renderer.
     */
    public void extract() { extracted.clear(); for (Particle p : particles) if (p instanceof SingleQuadParticle q) q.extract(extracted); }
}
