/*
 * Registers the mod's sound events in the game's sound registry as the class initialises, and
 * groups some of them into block SoundTypes. Each field calls sound, which registers the event and
 * records it in EVENTS, so the registrations happen the first time the class is loaded. Calling
 * the empty register method is enough to trigger that load. events hands out a copy of the
 * recorded map.
 */
package dev.jalrevan;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.block.SoundType;

public final class CQSounds {
    /**
     * Must stay declared before the sound fields: static initialisers run in source order, and
     * sound would otherwise write into a null map.
     */
    private static final Map<String, SoundEvent> EVENTS = new LinkedHashMap<>();

    public static final SoundEvent AGATE_BREAK = sound("block.loose_agate.break");
    public static final SoundEvent AGATE_STEP = sound("block.loose_agate.step");
    public static final SoundEvent AGATE_PLACE = sound("block.loose_agate.place");
    public static final SoundEvent AGATE_HIT = sound("block.loose_agate.hit");
    public static final SoundEvent AGATE_FALL = sound("block.loose_agate.fall");
    public static final SoundEvent AGATE_START_FALL = sound("block.loose_agate.start_fall");
    public static final SoundEvent AGATE_SETTLE = sound("block.loose_agate.settle");

    public static final SoundEvent SLAG_BREAK = sound("block.slag.break");
    public static final SoundEvent SLAG_STEP = sound("block.slag.step");
    public static final SoundEvent SLAG_PLACE = sound("block.slag.place");
    public static final SoundEvent SLAG_HIT = sound("block.slag.hit");
    public static final SoundEvent SLAG_FALL = sound("block.slag.fall");

    public static final SoundEvent CHISEL_MARK = sound("item.chisel.mark");
    public static final SoundEvent SCRAPE_COPPER = sound("item.chisel.scrape_copper");
    public static final SoundEvent SCRAPE_STEEL = sound("item.chisel.scrape_steel");
    public static final SoundEvent SHULKER_SHAVE = sound("item.chisel.shave_shulker");
    public static final SoundEvent SHULKER_DYE = sound("item.shulker_dye");

    public static final SoundEvent SIEVE_SIFT = sound("block.sieve.sift");
    public static final SoundEvent FERTILIZE = sound("item.super_fertilizer.use");

    public static final SoundEvent STEEL_SEAL = sound("block.steel.seal");
    public static final SoundEvent STEEL_HONEY = sound("block.steel.honey");
    public static final SoundEvent STEEL_SLIME = sound("block.steel.slime");
    public static final SoundEvent STEEL_PETRIFY = sound("block.steel.petrify");
    public static final SoundEvent OXIDIZER_USE = sound("item.oxidizer.use");
    public static final SoundEvent SCRAPS_CLEAN = sound("item.steel_scraps.clean");

    public static final SoundEvent SLAG_MIX = sound("block.cauldron.mix_slag");
    public static final SoundEvent SLAG_BUCKET_FILL = sound("item.wet_slag_bucket.fill");
    public static final SoundEvent SLAG_BUCKET_EMPTY = sound("item.wet_slag_bucket.empty");
    public static final SoundEvent CONCRETE_HARDEN = sound("block.cauldron.harden");
    public static final SoundEvent CONCRETE_COLLECT = sound("block.cauldron.collect");

    public static final SoundEvent LADDER_EXTEND = sound("block.rope_ladder.extend");
    public static final SoundEvent LADDER_ROLL = sound("block.rope_ladder.roll");
    public static final SoundEvent LADDER_ANCHOR = sound("block.rope_ladder.anchor");

    public static final SoundEvent CARAVAN_TETHER = sound("entity.caravan.tether");
    public static final SoundEvent CARAVAN_LINK = sound("entity.caravan.link");

    public static final SoundEvent BINDLE_UPGRADE = sound("item.bindle.upgrade");
    public static final SoundEvent BINDLE_EMPTY = sound("item.bindle.empty");
    public static final SoundEvent BINDLE_TRANSFER = sound("item.bindle.transfer");
    public static final SoundEvent BINDLE_INSERT = sound("item.bindle.insert");
    public static final SoundEvent BINDLE_REMOVE = sound("item.bindle.remove");
    public static final SoundEvent BINDLE_FULL = sound("item.bindle.full");

    public static final SoundEvent BOAT_SAIL_ATTACH = sound("entity.boat.attach_sail");
    public static final SoundEvent BOAT_CARGO_ATTACH = sound("entity.boat.attach_cargo");
    public static final SoundEvent BOAT_UPGRADE_REMOVE = sound("entity.boat.remove_upgrade");

    /**
     * The arguments follow SoundType's order: volume, pitch, then the break, step, place, hit and
     * fall sounds.
     */
    public static final SoundType LOOSE_AGATE = new SoundType(
            1.0f, 1.0f, AGATE_BREAK, AGATE_STEP, AGATE_PLACE, AGATE_HIT, AGATE_FALL
    );
    /**
     * Same layout as LOOSE_AGATE, filled with the slag events.
     */
    public static final SoundType SLAG = new SoundType(
            1.0f, 1.0f, SLAG_BREAK, SLAG_STEP, SLAG_PLACE, SLAG_HIT, SLAG_FALL
    );

    private CQSounds() {
    }

    private static SoundEvent sound(String name) {
        // The name serves both as the identifier path under the mod namespace and as the EVENTS
        // key.
        Identifier id = JalreVan.id(name);
        // A variable-range event has no fixed range; how far it is heard follows the volume it is
        // played at.
        SoundEvent sound = Registry.register(
                BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id)
        );
        EVENTS.put(name, sound);
        return sound;
    }

    /**
     * Calling this only loads the class; later calls do nothing further, because static
     * initialisation runs once.
     */
    public static void register() {
    }

    public static Map<String, SoundEvent> events() {
        // Map.copyOf gives an unmodifiable map whose iteration order is unspecified, so callers
        // cannot change EVENTS and do not see its insertion order.
        return Map.copyOf(EVENTS);
    }
}
