package dev.jalrevan.client;

import dev.jalrevan.AgateParticles;

import net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.material.FluidState;

/**
 * A small dust mote. Agate motes are white with a random sprite; sand, red sand and gravel motes
 * take their block's dust colour. Motes born in water drift and vanish once they leave it; motes
 * born in air fall and vanish on landing.
 */
public final class AgateMoteParticle extends SingleQuadParticle {

    private final boolean suspended;
    private final SpriteSet sprites;
    private final boolean nativeDust;
    private final float turn;

    private AgateMoteParticle(ClientLevel level, double x, double y, double z,
                              double vx, double vy, double vz, SpriteSet sprites,
                              @org.jetbrains.annotations.Nullable Block material) {
        // Placeholder sprite; it is replaced at the end of the constructor.
        super(level, x, y, z, sprites.get(0, 1));
        this.sprites = sprites;
        this.nativeDust = material != null;
        // a mote spawned in water stays suspended for its whole life
        this.suspended = inWater();
        this.quadSize = 0.035f + random.nextFloat() * 0.02f;
        setSize(0.025f, 0.025f);
        // in water, motes thrown downward sink and the rest float slowly up; in air they fall
        boolean sinking = suspended && vy < -0.02;
        // Negative gravity makes a non-sinking water mote rise.
        this.gravity = suspended ? (sinking ? 0.025f : -0.0075f) : 0.065f;
        this.friction = suspended ? 0.95f : 0.94f;
        // Lifetimes: 44 to 60 ticks in water, 24 to 36 in air.
        this.lifetime = suspended ? 44 + random.nextInt(17) : 24 + random.nextInt(13);
        this.xd = vx * 0.2 + (random.nextDouble() - 0.5) * 0.004;
        // A sinking mote moves down at least 0.025 per tick. A mote with vy -0.01 in water does
        // not sink and starts at 0.003 upward.
        this.yd = suspended
                ? (sinking ? Math.min(vy, -0.025) : 0.003 + Math.max(0.0, vy) * 0.2)
                : -0.008 + vy * 0.2;
        this.zd = vz * 0.2 + (random.nextDouble() - 0.5) * 0.004;
        // start at a random quarter turn, then spin slowly
        roll = random.nextInt(4) * Mth.HALF_PI;
        oRoll = roll;
        turn = (random.nextFloat() - 0.5f) * 0.025f;
        if (nativeDust) {
            // tint with the block's own falling dust colour at the spawn position
            int c = ((FallingBlock) material).getDustColor(material.defaultBlockState(), level,
                    BlockPos.containing(x, y, z));
            // Unpacks 0xRRGGBB; for example, 0x336699 gives 0.2, 0.4, 0.6.
            setColor(((c >> 16) & 255) / 255.0f, ((c >> 8) & 255) / 255.0f, (c & 255) / 255.0f);
            // Dust motes animate through the sprite set by age; agate motes keep one random
            // sprite.
            setSpriteFromAge(sprites);
        } else {
            setColor(1.0f, 1.0f, 1.0f);
            setSprite(sprites.get(random));
        }
    }

    /** Registers a provider for each mote type. */
    public static void register() {
        ParticleProviderRegistry.getInstance().register(AgateParticles.AGATE_MOTE, Provider::new);
        // the other motes are tinted by their source block
        ParticleProviderRegistry.getInstance().register(AgateParticles.SAND_MOTE,
                s -> new Provider(s, Blocks.SAND));
        ParticleProviderRegistry.getInstance().register(AgateParticles.RED_SAND_MOTE,
                s -> new Provider(s, Blocks.RED_SAND));
        ParticleProviderRegistry.getInstance().register(AgateParticles.GRAVEL_MOTE,
                s -> new Provider(s, Blocks.GRAVEL));
    }

    public Layer getLayer() {
        return Layer.TRANSLUCENT;
    }

    @Override
    public void tick() {
        // Checked before super.tick so the mote never moves after leaving the water.
        if (suspended && !inWater()) {
            // a suspended mote that has left the water disappears at once
            remove();
            return;
        }
        // The previous roll is saved before turning, for interpolation between ticks.
        oRoll = roll;
        super.tick();
        // super.tick may remove the mote when its lifetime ends, so the sprite is only updated
        // while it is alive.
        if (isAlive() && nativeDust) setSpriteFromAge(sprites);
        roll += turn;
        // Fades over the last 8 ticks; with 4 ticks left, alpha is 0.5.
        alpha = Math.min(1.0f, Math.max(0.0f, (lifetime - age) / 8.0f));
        // Checked again after moving: water motes go when they rise out of water, air motes go on
        // landing.
        if (suspended ? !inWater() : onGround) remove();
    }

    /** Whether the mote is below the water surface, not merely inside a block that holds water. */
    private boolean inWater() {
        BlockPos at = BlockPos.containing(x, y, z);
        FluidState f = level.getFluidState(at);
        // Compares against the fluid's height, so a mote above a partly filled block's water
        // surface counts as out.
        return f.is(FluidTags.WATER) && y < at.getY() + f.getHeight(level, at);
    }

    /** Creates motes, tinted by {@code material} when one is given. */
    public static final class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;
        private final Block material;

        /**
         * Used for agate motes, which take no tint.
         */
        public Provider(SpriteSet sprites) {
            this(sprites, null);
        }

        private Provider(SpriteSet sprites, @org.jetbrains.annotations.Nullable Block material) {
            this.sprites = sprites;
            this.material = material;
        }

        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y,
                                       double z, double vx, double vy, double vz, RandomSource random) {
            return new AgateMoteParticle(level, x, y, z, vx, vy, vz, sprites, material);
        }
    }
}
