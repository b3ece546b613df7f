/*
 * Picks the map color and block sound for a block from its id string and applies them to the given
 * properties, with stone for both by default. The checks run in order: any id containing
 * limestone, then exact ids, then substring matches for steel and cauldron, then a dye pass that
 * overrides only the map color of dye-named hardened concrete.
 */
package dev.jalrevan;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

final class MaterialProfiles {
    private MaterialProfiles() {
    }

    static BlockBehaviour.Properties apply(String id, BlockBehaviour.Properties properties) {
        MapColor map = MapColor.STONE;
        SoundType sound = SoundType.STONE;
        // Checked before the switch, so any id containing limestone gets sand and calcite.
        if (id.contains("limestone")) {
            map = MapColor.SAND;
            sound = SoundType.CALCITE;
        } else
            switch (id) {
                case "sediment_sieve" -> {
                    map = MapColor.WOOD;
                    sound = SoundType.WOOD;
                }
                case "rope_ladder" -> {
                    map = MapColor.WOOD;
                    sound = SoundType.LADDER;
                }
                case "sculk_jaw" -> {
                    map = MapColor.COLOR_BLACK;
                    sound = SoundType.SCULK;
                }
                case "pink_salt_block", "salt_crystal" -> {
                    map = MapColor.COLOR_PINK;
                    sound = SoundType.CALCITE;
                }
                case "dense_clay" -> {
                    map = MapColor.CLAY;
                    sound = SoundType.GRAVEL;
                }
                // Only the map color changes here; the sound stays stone.
                case "wet_slag" -> map = MapColor.COLOR_YELLOW;
                default -> {
                    if (id.equals("slag_block") || id.equals("hardened_concrete"))
                        map = MapColor.TERRACOTTA_YELLOW;
                    else if (id.equals("air_agent_block") || id.contains("steel") || id.contains("cauldron")) {
                        map = MapColor.METAL;
                        sound = SoundType.METAL;
                        if (id.equals("honeyed_steel"))
                            map = MapColor.COLOR_ORANGE;
                        if (id.equals("slimed_steel") || id.equals("petrified_steel_block"))
                            map = MapColor.TERRACOTTA_GREEN;
                    }
                }
            }
        // Runs after the switch: red_hardened_concrete matches no case above, so it keeps the
        // stone sound, but its map color becomes the red dye's.
        for (DyeColor color : DyeColor.values())
            if (id.equals(color.getName() + "_hardened_concrete"))
                map = color.getMapColor();
        return properties.mapColor(map).sound(sound);
    }
}
