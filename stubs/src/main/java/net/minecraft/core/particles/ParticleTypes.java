// Stand-in for Minecraft's net.minecraft.core.particles.ParticleTypes: only what the mod uses.
package net.minecraft.core.particles;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

public final class ParticleTypes {
    private ParticleTypes() {}
    public static final SimpleParticleType CLOUD = simple("cloud");
    public static final SimpleParticleType HAPPY_VILLAGER = simple("happy_villager");
    public static final SimpleParticleType SCULK_SOUL = simple("sculk_soul");
    public static final SimpleParticleType SMOKE = simple("smoke");
    public static final SimpleParticleType POOF = simple("poof");
    public static final SimpleParticleType SPLASH = simple("splash");
    public static final SimpleParticleType BUBBLE = simple("bubble");
    public static final SimpleParticleType CRIT = simple("crit");
    public static final SimpleParticleType ELECTRIC_SPARK = simple("electric_spark");
    public static final SimpleParticleType WAX_ON = simple("wax_on");
    public static final SimpleParticleType WAX_OFF = simple("wax_off");
    public static final SimpleParticleType SCRAPE = simple("scrape");
    public static final SimpleParticleType END_ROD = simple("end_rod");
    public static final SimpleParticleType WHITE_ASH = simple("white_ash");
    public static final SimpleParticleType ASH = simple("ash");
    public static final SimpleParticleType DRIPPING_WATER = simple("dripping_water");
    public static final ParticleType<BlockParticleOption> BLOCK = complex("block", true);
    public static final ParticleType<BlockParticleOption> FALLING_DUST = complex("falling_dust", false);
    public static final ParticleType<BlockParticleOption> BLOCK_MARKER = complex("block_marker", true);
    public static final ParticleType<DustParticleOptions> DUST = complex("dust", false);
    public static final ParticleType<ItemParticleOption> ITEM = complex("item", false);

    private static SimpleParticleType simple(String name) { return Registry.register(BuiltInRegistries.PARTICLE_TYPE, Identifier.withDefaultNamespace(name), new SimpleParticleType(false)); }
    private static <T extends ParticleOptions> ParticleType<T> complex(String name, boolean overrideLimiter) {
        return Registry.register(BuiltInRegistries.PARTICLE_TYPE, Identifier.withDefaultNamespace(name), new ParticleType<T>(overrideLimiter) {
            // Both codec getters throw, unlike Minecraft, where each particle type returns working
            // codecs.
            public MapCodec<T> codec() { throw new UnsupportedOperationException("particle codec of " + name); }
            public StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec() { throw new UnsupportedOperationException("particle stream codec of " + name); }
        });
    }
}
