/*
 * Creates four simple particle types as static constants when the class loads, and binds each to
 * its own id in the particle registry when register runs. Until register has run, the constants
 * exist but cannot be looked up by id.
 */
package dev.jalrevan;

import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;

/** Particle types registered by the mod. */
public final class AgateParticles {
    public static final SimpleParticleType AGATE_MOTE = FabricParticleTypes.simple();
    public static final SimpleParticleType SAND_MOTE = FabricParticleTypes.simple();
    public static final SimpleParticleType RED_SAND_MOTE = FabricParticleTypes.simple();
    public static final SimpleParticleType GRAVEL_MOTE = FabricParticleTypes.simple();

    private AgateParticles() {
    }

    /**
     * Registers all four types under their ids in one call, so it is meant to run once during
     * startup.
     */
    public static void register() {
        Registry.register(BuiltInRegistries.PARTICLE_TYPE, JalreVan.id("agate_mote"), AGATE_MOTE);
        Registry.register(BuiltInRegistries.PARTICLE_TYPE, JalreVan.id("sand_mote"), SAND_MOTE);
        Registry.register(BuiltInRegistries.PARTICLE_TYPE, JalreVan.id("red_sand_mote"), RED_SAND_MOTE);
        Registry.register(BuiltInRegistries.PARTICLE_TYPE, JalreVan.id("gravel_mote"), GRAVEL_MOTE);
    }
}
