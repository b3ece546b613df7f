/*
 * Server-side tests that drive a shared test world through real interactions and check the
 * outcome. Each test works in its own x range between 6000 and 6090, because the level and
 * everything placed in it persist across tests. Players act through their network connection with
 * a stack put in the main hand. Results are read back from leash holders, entity tags, flags cast
 * to mixin interfaces, block states and dropped item entities. Time moves only when a test calls
 * tick, one server tick at a time.
 */
package dev.jalrevan;

import static net.minecraft.world.InteractionResult.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.jalrevan.mixin.ShulkerAccessor;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.equine.AbstractChestedHorse;
import net.minecraft.world.entity.decoration.LeashFenceKnotEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Shulker;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.Test;

class CaravanShulkerTest {
    /**
     * Shared by every test in the class, so blocks and entities left by one test stay in the world
     * for the others.
     */
    private static final ServerLevel LEVEL = TestWorld.level();
    private static void tick() { TestWorld.server().runTicks(1); }

    /**
     * The tag is added before addFreshEntity, so logic that runs when the entity is added already
     * sees it; the caravan-flag test depends on this to find the flag set without a tick.
     */
    private static <T extends Entity> T spawn(EntityType<T> type, double x, double z, String tag) {
        T e = type.create(LEVEL);
        e.setPos(x, 64, z);
        if (tag != null) e.addTag(tag);
        LEVEL.addFreshEntity(e);
        return e;
    }

    private static <T extends AbstractChestedHorse> T tamed(EntityType<T> type, double x, double z) {
        T horse = spawn(type, x, z, null);
        horse.setTamed(true);
        return horse;
    }

    /**
     * The same stack object is placed in the hand, so lead counts and chisel damage consumed by
     * the interaction can be read afterwards from the caller's reference.
     */
    private static InteractionResult click(ServerPlayer p, Entity target, ItemStack held) {
        p.setItemInHand(InteractionHand.MAIN_HAND, held);
        return p.connection.handleInteract(target, InteractionHand.MAIN_HAND, Vec3.ZERO);
    }

    /**
     * The first click selects the leader and the second links the next animal. Starting with 3
     * leads, the first test expects 1 left, so forming a new pair uses two leads.
     */
    private static ItemStack link(ServerPlayer p, Entity first, Entity next) {
        var leads = new ItemStack(Items.LEAD, 3);
        click(p, first, leads);
        assertEquals(SUCCESS, click(p, next, leads));
        return leads;
    }

    private static void put(BlockPos pos, Block block) { LEVEL.setBlockAndUpdate(pos, block.defaultBlockState()); }
    private static List<ItemEntity> drops(AABB area, Item item) { return LEVEL.getEntitiesOfClass(ItemEntity.class, area, e -> e.getItem().is(item)); }
    /**
     * Casts to the mixin interface so the synced caravan flag can be read directly, separate from
     * the tag.
     */
    private static boolean flag(Entity e) { return ((CaravanFlags) e).cq$isCaravan(); }
    private static boolean disabled(Shulker s) { return ((ShulkerCamouflage) s).cq$camouflageDisabled(); }

    @Test
    void twoLeadClicksLinkPackAnimals() {
        var p = TestWorld.player(6000.5, 64, 0.5);
        var d = tamed(EntityType.DONKEY, 6002, 0);
        var m = tamed(EntityType.MULE, 6003, 2);
        // 3 leads minus the 2 used for the first pair leaves 1.
        assertEquals(1, link(p, d, m).getCount());
        // The chain runs player to donkey to mule.
        assertTrue(d.getLeashHolder() == p && m.getLeashHolder() == d);
        assertTrue(d.entityTags().contains("cq_caravan") && flag(m));
    }

    @Test
    void linkingRefusesTooFewLeadsALeashedAnimalOrAFourth() {
        var p = TestWorld.player(6010.5, 64, 0.5);
        var mount = spawn(EntityType.HORSE, 6010.5, 0.5, null);
        // The player rides a horse, so the caravan leader should end up leashed to the mount
        // instead of the player.
        p.startRiding(mount, true);
        var a = tamed(EntityType.DONKEY, 6012, 0);
        var b = tamed(EntityType.DONKEY, 6013, 2);
        var c = tamed(EntityType.MULE, 6014, 4);
        var d = tamed(EntityType.MULE, 6015, 6);
        var leads = new ItemStack(Items.LEAD, 1);
        click(p, a, leads);
        // With only one lead the link is refused, but the selection of a made by the previous
        // click is kept for the retry.
        assertEquals(FAIL, click(p, b, leads));
        leads.setCount(5);
        assertEquals(SUCCESS, click(p, b, leads));
        // The leader's holder is the ridden horse, not the player.
        assertSame(mount, a.getLeashHolder());
        click(p, b, leads);
        // An animal that is already leashed can't be added as the next link.
        assertEquals(FAIL, click(p, a, leads));
        click(p, b, leads);
        // Selecting the tail b and clicking c extends the chain to three.
        assertEquals(SUCCESS, click(p, c, leads));
        click(p, c, leads);
        // A fourth animal is refused.
        assertEquals(FAIL, click(p, d, leads));
        // Worked count: 5 leads, minus 2 for the a–b pair, minus 1 for extending to c, with
        // refused clicks costing nothing, leaves 2.
        assertEquals(2, leads.getCount());
    }

    @Test
    void aLeadOnAFenceTethersTheCaravan() {
        var p = TestWorld.player(6020.5, 64, 0.5);
        var d = tamed(EntityType.DONKEY, 6022, 0);
        var m = tamed(EntityType.MULE, 6023, 2);
        var leads = link(p, d, m);
        BlockPos fence = new BlockPos(6021, 64, 3);
        put(fence, Blocks.OAK_FENCE);
        // Using the remaining leads on a fence moves the leader's leash to a knot at that fence.
        assertEquals(SUCCESS, TestWorld.useOn(p, leads, fence, Direction.UP));
        assertEquals(fence, ((LeashFenceKnotEntity) d.getLeashHolder()).getPos());
    }

    @Test
    void aCaravanFollowsAndFarmsAtItsKnot() {
        // A dirt floor at y 63 under the area gives the caravan ground it can till.
        for (BlockPos pos : BlockPos.betweenClosed(6026, 63, -6, 6040, 63, 6)) put(pos, Blocks.DIRT);
        var p = TestWorld.player(6030.5, 64, 0.5);
        var d = tamed(EntityType.DONKEY, 6032.5, 0.5);
        var m = tamed(EntityType.MULE, 6033.5, 2.5);
        var leads = link(p, d, m);
        p.setPos(6027.5, 64, 0.5);
        tick();
        // After one tick the donkey, spawned at x 6032.5, has moved toward the player at 6027.5.
        assertTrue(d.getX() < 6032.4);
        // The dirt target sits one block lower and diagonally on the negative side of the donkey,
        // and the crop diagonally on the positive side at the same height.
        BlockPos hub = d.blockPosition(), fence = hub.north(2), dirt = hub.offset(-1, -1, -1), crop = hub.offset(1, 0, 1);
        put(fence, Blocks.OAK_FENCE);
        TestWorld.useOn(p, leads, fence, Direction.UP);
        for (var horse : List.of(d, m)) {
            // Slot 499 equips the chest and the fifteen slots from 500 up each get a full stack of
            // dirt, for both animals.
            horse.getSlot(499).set(new ItemStack(Items.CHEST));
            for (int i = 0; i < 15; i++) horse.getSlot(500 + i).set(new ItemStack(Items.DIRT, 64));
        }
        put(crop.below(), Blocks.FARMLAND);
        put(crop, Blocks.WHEAT);
        // Runs with mob griefing off and then on; only the griefing pass is expected to turn the
        // dirt into farmland.
        for (boolean griefing : new boolean[] {false, true}) {
            LEVEL.getGameRules().set(GameRules.MOB_GRIEFING, griefing, TestWorld.server());
            // Setting 199 makes the following tick bring the count to 200, the tick on which the
            // test expects the farming step to run.
            d.tickCount = 199;
            tick();
            assertEquals(griefing, LEVEL.getBlockState(dirt).is(Blocks.FARMLAND));
        }
        // After the griefing pass the new farmland is fully moist and the wheat has grown one
        // stage.
        assertEquals(7, LEVEL.getBlockState(dirt).getValue(FarmlandBlock.MOISTURE));
        assertEquals(1, LEVEL.getBlockState(crop).getValue(CropBlock.AGE));
    }

    @Test
    void theCaravanTagSetsTheSyncedFlagOnLoadAndTick() {
        var m = spawn(EntityType.MULE, 6040, 0, "cq_caravan");
        // The flag is already set at spawn from the tag alone; once the tag is removed, one tick
        // clears it again.
        assertTrue(flag(m));
        m.removeTag("cq_caravan");
        tick();
        assertFalse(flag(m));
    }

    @Test
    void aChiselStripsACamouflagedShulkerOnce() {
        var p = TestWorld.player(6050.5, 64, 0.5);
        var s = spawn(EntityType.SHULKER, 6051.5, 0.5, null);
        s.setInvisible(true);
        var chisel = new ItemStack(JalreVan.item("iron_chisel"));
        assertEquals(SUCCESS, click(p, s, chisel));
        // One chisel use leaves the shulker tagged stripped, with camouflage disabled, visible,
        // and with its colour data set to 16.
        assertTrue(s.entityTags().contains("cq_stripped") && disabled(s) && !s.isInvisible());
        assertEquals((byte) 16, s.getEntityData().get(ShulkerAccessor.cq$colorId()));
        assertEquals(1, drops(s.getBoundingBox().inflate(2), JalreVan.item("shulker_shavings")).size());
        // A second use does nothing, and the chisel's damage stays at 1 because only the first use
        // costs durability.
        assertEquals(PASS, click(p, s, chisel));
        assertEquals(1, chisel.getDamageValue());
    }

    @Test
    void aDyeRecoloursOnlyAStrippedOrDyedShulker() {
        var p = TestWorld.player(6060.5, 64, 0.5);
        var plain = spawn(EntityType.SHULKER, 6061.5, 0.5, null);
        var s = spawn(EntityType.SHULKER, 6061.5, 2.5, "cq_stripped");
        var dye = new ItemStack(Items.RED_DYE, 3);
        // An untagged shulker refuses dye and keeps a null colour.
        assertEquals(PASS, click(p, plain, dye));
        assertNull(plain.getColor());
        assertEquals(SUCCESS, click(p, s, dye));
        assertTrue(s.getColor() == DyeColor.RED && s.entityTags().contains("cq_dyed"));
        // Dyeing with the colour the shulker already has passes, while a different colour
        // succeeds; only one red dye is used, so 3 drops to 2.
        assertEquals(PASS, click(p, s, dye));
        assertEquals(SUCCESS, click(p, s, new ItemStack(Items.BLUE_DYE)));
        assertEquals(DyeColor.BLUE, s.getColor());
        assertEquals(2, dye.getCount());
    }

    @Test
    void camouflageIsRefreshedOnLoadAndTick() {
        var s = spawn(EntityType.SHULKER, 6065.5, 0.5, "cq_dyed");
        // The dyed tag disables camouflage as soon as the shulker is added; after the tag is
        // removed and it is made invisible, one tick turns camouflage back on and makes it visible
        // again.
        assertTrue(disabled(s));
        s.removeTag("cq_dyed");
        s.setInvisible(true);
        tick();
        assertFalse(disabled(s) || s.isInvisible());
    }

    @Test
    void aStrippedBoxStaysStrippedWhenBrokenAndPlaced() {
        var p = TestWorld.player(6070.5, 64, 2.5);
        BlockPos floor = new BlockPos(6071, 63, 0), box = floor.above();
        put(floor, Blocks.STONE);
        put(box, Blocks.SHULKER_BOX);
        // The chisel also works on a placed shulker box block.
        assertEquals(SUCCESS, TestWorld.useOn(p, new ItemStack(JalreVan.item("iron_chisel")), box, Direction.UP));
        assertTrue(p.gameMode.destroyBlock(box));
        // The dropped box is used on the same floor face, so it is placed back at the original
        // position.
        TestWorld.useOn(p, drops(new AABB(box).inflate(2), Items.SHULKER_BOX).getFirst().getItem(), floor, Direction.UP);
        var placed = LEVEL.getBlockEntity(box);
        // The stripped state survives breaking and placing: it is in the block entity's custom
        // data and in the update tag sent to clients.
        assertTrue(placed.components().get(DataComponents.CUSTOM_DATA).copyTag().getBooleanOr("cq_stripped", false));
        assertTrue(placed.getUpdateTag(LEVEL.registryAccess()).getBooleanOr("cq_camouflage_disabled", false));
    }

    @Test
    void legacyDisplaysAreNotSavedButDiscarded() {
        var loaded = spawn(EntityType.BLOCK_DISPLAY, 6080, 0, "cq_visual");
        var later = spawn(EntityType.ITEM_DISPLAY, 6080, 2, null);
        // A display tagged before it is added is marked unsaved and removed on the next tick.
        assertFalse(loaded.shouldBeSaved());
        later.addTag("cq_box_visual");
        tick();
        assertTrue(loaded.isRemoved());
        while (LEVEL.getGameTime() % 100 != 0) tick();
        assertTrue(later.isRemoved());
    }

    @Test
    void aLeavingPlayersSelectionAndCompassesAreCleared() {
        ServerPlayer p = TestWorld.player(6090.5, 64, 0.5), other = TestWorld.player(6090.5, 64, 4.5);
        var d = tamed(EntityType.DONKEY, 6092, 0);
        // Each player's lead click on the donkey records a selection under that player's UUID.
        click(p, d, new ItemStack(Items.LEAD));
        click(other, d, new ItemStack(Items.LEAD));
        assertTrue(Logistics.SELECTED.containsKey(other.getUUID()));
        var compass = new ItemStack(Items.COMPASS);
        // The compass is given the mod's marker and a lodestone tracker so that removing them on
        // leave can be checked.
        CustomData.update(DataComponents.CUSTOM_DATA, compass, tag -> tag.putBoolean("cq_compass", true));
        compass.set(DataComponents.LODESTONE_TRACKER, new LodestoneTracker(Optional.empty(), false));
        p.getInventory().setItem(5, compass);
        p.connection.onDisconnect();
        other.discard();
        assertFalse(Logistics.SELECTED.containsKey(p.getUUID()) || Logistics.SELECTED.containsKey(other.getUUID()));
        // Disconnecting or discarding a player drops their selection, and the marked compass left
        // in the inventory loses both components.
        assertFalse(compass.has(DataComponents.LODESTONE_TRACKER) || compass.has(DataComponents.CUSTOM_DATA));
    }
}
