// Stand-in for Minecraft's net.minecraft.world.level.block.SoundType: only what the mod uses.
package net.minecraft.world.level.block;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

public class SoundType {
    public static final SoundType STONE = vanilla("stone");
    public static final SoundType WOOD = vanilla("wood");
    public static final SoundType GRAVEL = vanilla("gravel");
    /**
     * Each constant here gets pitch 1.0, but Minecraft plays METAL at pitch 1.5, so metal sounds
     * are lower in this stub.
     */
    public static final SoundType METAL = vanilla("metal");
    public static final SoundType LADDER = vanilla("ladder");
    public static final SoundType CALCITE = vanilla("calcite");
    public static final SoundType SCULK = vanilla("sculk");

    public final float volume;
    public final float pitch;
    private final SoundEvent breakSound;
    private final SoundEvent stepSound;
    private final SoundEvent placeSound;
    private final SoundEvent hitSound;
    private final SoundEvent fallSound;

    public SoundType(float volume, float pitch, SoundEvent breakSound, SoundEvent stepSound, SoundEvent placeSound, SoundEvent hitSound, SoundEvent fallSound) {
        this.volume = volume;
        this.pitch = pitch;
        this.breakSound = breakSound;
        this.stepSound = stepSound;
        this.placeSound = placeSound;
        this.hitSound = hitSound;
        this.fallSound = fallSound;
    }

    private static SoundType vanilla(String name) {
        return new SoundType(1.0F, 1.0F, event(name, "break"), event(name, "step"), event(name, "place"), event(name, "hit"), event(name, "fall"));
    }
    private static SoundEvent event(String name, String kind) {
        return SoundEvent.createVariableRangeEvent(Identifier.withDefaultNamespace("block." + name + "." + kind));
    }

    public float getVolume() { return volume; }
    public float getPitch() { return pitch; }
    public SoundEvent getPlaceSound() { return placeSound; }
}
