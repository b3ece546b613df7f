// Stand-in for Minecraft's net.minecraft.server.Bootstrap: only what the mod uses.
package net.minecraft.server;

import java.util.List;

public class Bootstrap {
    private static final List<String> CONTENT = List.of(
            "net.minecraft.core.registries.BuiltInRegistries",
            "net.minecraft.sounds.SoundEvents",
            "net.minecraft.core.particles.ParticleTypes",
            "net.minecraft.core.component.DataComponents",
            "net.minecraft.world.level.gameevent.GameEvent",
            "net.minecraft.world.level.material.Fluids",
            "net.minecraft.world.level.block.Blocks",
            "net.minecraft.world.level.block.entity.BlockEntityType",
            "net.minecraft.world.item.Items",
            "net.minecraft.world.effect.MobEffects",
            "net.minecraft.world.entity.ai.attributes.Attributes",
            "net.minecraft.world.entity.EntityType",
            "net.minecraft.world.entity.npc.villager.VillagerProfession",
            "net.minecraft.world.inventory.MenuType",
            "net.minecraft.world.item.crafting.RecipeType",
            "net.minecraft.world.item.crafting.RecipeSerializer",
            "net.minecraft.world.item.alchemy.Potions",
            "net.minecraft.world.level.levelgen.structure.StructureType",
            "net.minecraft.world.level.levelgen.feature.Feature");
    private static boolean isBootstrapped;

    /**
     * Only forces the listed content classes to load and then sets up dispenser behaviours;
     * Minecraft's bootStrap also sets up fire, composter and cauldron tables and redirects
     * standard output.
     */
    public static synchronized void bootStrap() {
        if (isBootstrapped) return;
        isBootstrapped = true;
        for (String name : CONTENT) {
            try {
                Class.forName(name, true, Bootstrap.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Missing vanilla content class " + name, e);
            }
        }
        net.minecraft.core.dispenser.DispenseItemBehavior.bootStrap();
    }

}
