/*
 * Runs the mod in child JVMs under Quilt and NeoForge metadata and checks what each child prints.
 * start builds a java command from this JVM's home, class path and each -javaagent argument, with
 * the agent options after the last '=' replaced by "server," plus the metadata path. It asserts
 * exit code 0 and returns the merged output. The Quilt test first loads the content in this JVM to
 * count the mod's items, then compares that count with the child's registration line. The three
 * NeoForge tests share a single child run of main, cached in neoForge, and each checks one printed
 * line.
 */
package dev.jalrevan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.loader.impl.launch.FabricStart;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.equine.Donkey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

/** Each start runs in its own JVM, as its README command does, so that only its own listeners are registered. */
class LoaderStartsTest {
    /**
     * Output of the single NeoForge child run; it stays null until neoForge() first starts that
     * run.
     */
    private static String neoForge;

    @Test
    void quiltStartRegistersTheContentOnce() throws Exception {
        // Loads the content in this JVM so the expected item count can be read from the registry
        // and compared with the child's count.
        FabricStart.load();
        long items = BuiltInRegistries.ITEM.keySet().stream().filter(id -> id.getNamespace().equals(JalreVan.MOD_ID)).count();
        String out = start("quilt.mod.json", FabricStart.class.getName());
        assertTrue(out.contains("minecraft:item: " + items + " registered"), out);
        // Splitting with limit -1 gives one more piece than there are occurrences, so a length of
        // 2 means the Quilt banner was printed exactly once.
        assertEquals(2, out.split("Initialized Carry & Quarry on Quilt", -1).length, out);
    }

    @Test
    void neoForgeSneakUseOfABindlePoursItIntoAChest() throws Exception { assertTrue(neoForge().contains("chest: 5 true"), neoForge); }

    @Test
    void neoForgeEntityJoinReachesOnLoad() throws Exception { assertTrue(neoForge().contains("caravan: true"), neoForge); }

    @Test
    void neoForgeServerStoppingReachesOnStop() throws Exception { assertTrue(neoForge().contains("selections: 0"), neoForge); }

    /** The NeoForge run: TestWorld's server starts through the agent's metadata, here neoforge.mods.toml. */
    public static void main(String[] args) {
        ServerLevel level = TestWorld.level();
        BlockPos chest = new BlockPos(3000, 64, 0);
        level.setBlockAndUpdate(chest, Blocks.CHEST.defaultBlockState());
        ServerPlayer player = TestWorld.player(3000.5, 65, 1.5);
        // Sneak-use is the case under test: a bindle holding 5 cobblestone, used on the chest's
        // top face, should leave 5 cobblestone in slot 0, which prints "chest: 5 true".
        player.setShiftKeyDown(true);
        ItemStack bindle = new ItemStack(JalreVan.item("bindle"));
        bindle.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(List.of(new ItemStack(Items.COBBLESTONE, 5))));
        TestWorld.useOn(player, bindle, chest, Direction.UP);
        ItemStack poured = ((Container) level.getBlockEntity(chest)).getItem(0);
        System.out.println("chest: " + poured.getCount() + " " + poured.is(Items.COBBLESTONE));
        Donkey donkey = new Donkey(EntityType.DONKEY, level);
        // The tag is set before the donkey joins the level, so "caravan: true" shows that the join
        // handler set the flag read by cq$isCaravan.
        donkey.addTag("cq_caravan");
        level.addFreshEntity(donkey);
        System.out.println("caravan: " + ((CaravanFlags) donkey).cq$isCaravan());
        // Adds one selection entry, so "selections: 0" after stopServer shows the stop handler
        // emptied the map.
        Logistics.SELECTED.put(UUID.randomUUID(), donkey.getUUID());
        TestWorld.server().stopServer();
        System.out.println("selections: " + Logistics.SELECTED.size());
    }

    private static synchronized String neoForge() throws Exception {
        // The synchronized null check starts the child at most once per test JVM, however many
        // NeoForge tests ask for its output.
        if (neoForge == null) neoForge = start("META-INF/neoforge.mods.toml", LoaderStartsTest.class.getName());
        return neoForge;
    }

    private static String start(String metadata, String mainClass) throws Exception {
        List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java"));
        for (String arg : ManagementFactory.getRuntimeMXBean().getInputArguments())
            if (arg.startsWith("-javaagent:")) command.add(arg.replaceFirst("=[^=]*$", "=server," + metadata));
        // The same class path lets the child find mainClass; "server" and "2" are passed to it as
        // program arguments.
        command.addAll(List.of("-cp", System.getProperty("java.class.path"), mainClass, "server", "2"));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // All output is read before waitFor, and stderr is merged into stdout, so one read drains
        // the only pipe the child writes to.
        String out = new String(process.getInputStream().readAllBytes());
        assertEquals(0, process.waitFor(), out);
        return out;
    }
}
