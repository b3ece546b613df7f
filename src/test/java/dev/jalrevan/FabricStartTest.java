/*
 * Tests that boot the game through FabricStart and check results of loading. The mod's creative
 * tab is built and its order and item count compared against the registry; the slag block item is
 * placed through the shared test world. A server is started and stopped to follow the salt biome
 * reference, and the mixin environment is audited against the configured list.
 */
package dev.jalrevan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.fabricmc.loader.impl.launch.FabricStart;
import net.fabricmc.loader.impl.launch.MixinAgent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.MixinEnvironment;

class FabricStartTest {
    @Test
    void creativeTabListsTheContentInRegistrationOrder() {
        // Loads the game before the tab is read from the registry.
        FabricStart.load();
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(JalreVan.id("content"));
        // Built with an empty feature flag set, so only content needing no flags is listed.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(FeatureFlagSet.of(), false, null));
        List<ItemStack> shown = List.copyOf(tab.getDisplayItems());
        assertTrue(shown.getFirst().is(JalreVan.item("slag")));
        int bindle = indexOf(shown, "bindle");
        // The base bindle is followed by exactly sixteen dyed bindles, and the next entry is a
        // different item.
        for (int dyed = 1; dyed <= 16; dyed++) assertTrue(shown.get(bindle + dyed).is(JalreVan.item("bindle")));
        assertFalse(shown.get(bindle + 17).is(JalreVan.item("bindle")));
        // A copper nugget is shown, while the mod's own copper nugget item and both cauldron items
        // are not.
        assertTrue(shown.stream().anyMatch(stack -> stack.is(Items.COPPER_NUGGET)));
        assertEquals(-1, indexOf(shown, "copper_nugget"));
        assertEquals(-1, indexOf(shown, "wet_slag_cauldron"));
        assertEquals(-1, indexOf(shown, "concrete_cauldron"));
        // All registered mod items but two, plus the sixteen dyed bindles.
        assertEquals(JalreVan.ITEMS.size() - 2 + 16, shown.size());
    }

    @Test
    void slagBlockItemPlacesASolidSlagBlock() {
        BlockPos floor = new BlockPos(0, 64, 0);
        TestWorld.level().setBlockAndUpdate(floor, Blocks.STONE.defaultBlockState());
        TestWorld.useOn(TestWorld.player(0.5, 65, 2.5), new ItemStack(JalreVan.item("slag_block")), floor, Direction.UP);
        // Using the item on top of stone puts a SolidSlagBlock in the space above.
        assertInstanceOf(SolidSlagBlock.class, TestWorld.level().getBlockState(floor.above()).getBlock());
    }

    @Test
    void serverStartResolvesTheSaltBiomeAndStopClearsIt() {
        MinecraftServer server = FabricStart.startServer();
        // The biome reference is resolved at server start and cleared to null on stop.
        assertTrue(Worldgen.saltBiome.is(Worldgen.SALT_CAVES));
        server.runTicks(5);
        server.stopServer();
        assertNull(Worldgen.saltBiome);
    }

    @Test
    void everyConfiguredMixinApplies() {
        FabricStart.load();
        MixinEnvironment.getCurrentEnvironment().audit();
        // Every configured mixin must appear among those applied after the audit.
        assertEquals(MixinAgent.CONFIGURED, MixinAgent.applied());
    }

    private static int indexOf(List<ItemStack> stacks, String name) {
        // Returns the index of the first stack matching the mod item, or −1 when none does.
        for (int index = 0; index < stacks.size(); index++) if (stacks.get(index).is(JalreVan.item(name))) return index;
        return -1;
    }
}
