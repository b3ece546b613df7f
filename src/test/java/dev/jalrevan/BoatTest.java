/*
 * Tests the boat additions: sails from banners, cargo from an empty chest or barrel, opening and
 * shearing them, dispenser fitting, drop collection, hopper access, paddling boosts, saving,
 * spilling and shipwreck-seeking compasses. Boats are spawned on a three-high water column and
 * fitted by a throwaway player who interacts with each item in turn. The boat is reached through
 * the Cargo and BoatFlags interfaces it is cast to: the hold's slots 0 to 26 carry cargo and slot
 * 27 the sail banner, while entity tags such as cq_sail, cq_cargo and cq_barrel record what is
 * fitted. Each test uses its own x near 5000.
 */
package dev.jalrevan;

import static net.minecraft.core.component.DataComponents.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionResult.*;
import static net.minecraft.world.item.Items.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundPlayerCommandPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.vehicle.boat.Boat;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class BoatTest {
    private static final ServerLevel L = TestWorld.level();

    /**
     * Water from y 62 to 64 lets the boat float at y 64; the fitting player is discarded once
     * every item is fitted.
     */
    private static Boat boat(int x, int z, Item... fit) {
        for (int y = 62; y <= 64; y++) L.setBlockAndUpdate(new BlockPos(x, y, z), Blocks.WATER.defaultBlockState());
        Boat boat = EntityType.OAK_BOAT.create(L);
        boat.setPos(x + 0.5, 64, z + 0.5);
        L.addFreshEntity(boat);
        ServerPlayer p = near(boat);
        for (Item item : fit) use(p, boat, st(item));
        p.discard();
        return boat;
    }

    private static InteractionResult use(ServerPlayer p, Entity target, ItemStack stack) {
        p.setItemInHand(MAIN_HAND, stack);
        // The item is put in the main hand first, then the interaction goes through the server
        // handler.
        return p.connection.handleInteract(target, MAIN_HAND, Vec3.ZERO);
    }
    /**
     * One block east of the boat at the water surface height.
     */
    private static ServerPlayer near(Boat boat) { return TestWorld.player(boat.getX() + 1, 64, boat.getZ()); }
    private static ItemStack slot(Boat boat, int i) { return ((Cargo) boat).cq$cargo().getItem(i); }
    private static void ticks(int n) { TestWorld.server().runTicks(n); }
    private static boolean has(Entity e, String tag) { return e.entityTags().contains(tag); }
    private static ItemStack st(Item item) { return new ItemStack(item); }

    @Test
    void fitsASailAndAnEmptyContainerButNotAFilledOne() {
        var boat = boat(5000, 0);
        var p = near(boat);
        var banner = st(RED_BANNER);
        // A banner is used up to fit the sail.
        assertEquals(SUCCESS, use(p, boat, banner));
        assertTrue(banner.isEmpty() && ((BoatFlags) boat).cq$hasSail());
        var full = st(CHEST);
        full.set(CONTAINER, ItemContainerContents.fromItems(List.of(st(STONE))));
        // A chest that still holds items is refused.
        assertEquals(FAIL, use(p, boat, full));
        var barrel = st(BARREL);
        barrel.set(CUSTOM_NAME, Component.literal("Hold"));
        // A named barrel is accepted and kept as the cargo item, custom name included.
        assertEquals(SUCCESS, use(p, boat, barrel));
        assertTrue(has(boat, "cq_barrel"));
        assertEquals("Hold", ((BoatFlags) boat).cq$cargoItem().getHoverName().getString());
    }

    @Test
    void opensTheCargoUnlessLocked() {
        var boat = boat(5010, 0, CHEST);
        var p = near(boat);
        p.setShiftKeyDown(true);
        // Sneaking with an empty hand opens the 27-slot hold.
        assertEquals(SUCCESS, use(p, boat, ItemStack.EMPTY));
        assertEquals(27, ((ChestMenu) p.containerMenu).getContainer().getContainerSize());
        p.closeContainer();
        // A spectator also gets the hold menu.
        p.gameMode.changeGameModeForPlayer(GameType.SPECTATOR);
        use(p, boat, ItemStack.EMPTY);
        assertInstanceOf(ChestMenu.class, p.containerMenu);
        p.closeContainer();
        p.gameMode.changeGameModeForPlayer(GameType.SURVIVAL);
        p.setShiftKeyDown(false);
        p.startRiding(boat);
        var key = new ServerboundPlayerCommandPacket(p, ServerboundPlayerCommandPacket.Action.OPEN_INVENTORY);
        // While riding, the open-inventory command opens the hold through Logistics.CargoView.
        p.connection.handlePlayerCommand(key);
        assertInstanceOf(Logistics.CargoView.class, ((ChestMenu) p.containerMenu).getContainer());
        p.closeContainer();
        var locked = st(CHEST);
        locked.set(LOCK, new LockCode("key"));
        ((BoatFlags) boat).cq$setCargoItem(locked);
        // After a locked chest is swapped in as the cargo item, the same command opens nothing and
        // the player's own inventory menu stays current.
        p.connection.handlePlayerCommand(key);
        assertSame(p.inventoryMenu, p.containerMenu);
    }

    @Test
    void shearsRemoveTheSailThenTheEmptiedCargo() {
        var boat = boat(5020, 0, WHITE_BANNER, CHEST);
        var p = near(boat);
        ((Cargo) boat).cq$cargo().setItem(0, st(STONE));
        p.setShiftKeyDown(true);
        var shears = st(SHEARS);
        // The first shears use takes the sail off, returns the banner and costs one durability.
        assertEquals(SUCCESS, use(p, boat, shears));
        assertFalse(has(boat, "cq_sail"));
        assertEquals(1, p.getInventory().countItem(WHITE_BANNER));
        assertEquals(1, shears.getDamageValue());
        // With stone still in the hold, shears keep the cargo and open the hold instead.
        use(p, boat, shears);
        assertTrue(has(boat, "cq_cargo"));
        assertInstanceOf(ChestMenu.class, p.containerMenu);
        ((Cargo) boat).cq$cargo().setItem(0, ItemStack.EMPTY);
        // Once the hold is empty, shears remove the cargo, return the chest and close the menu.
        use(p, boat, shears);
        assertFalse(has(boat, "cq_cargo"));
        assertEquals(1, p.getInventory().countItem(CHEST));
        assertSame(p.inventoryMenu, p.containerMenu);
        boat.addTag("cq_sail");
        // With only the cq_sail tag set and no cargo left, the shears use fails.
        assertEquals(FAIL, use(p, boat, shears));
    }

    /**
     * Places a dispenser-type block facing east on row z = 0, loads the stack, and runs two ticks
     * so the scheduled fire happens.
     */
    private static DispenserBlockEntity dispenser(int x, Block block, ItemStack stack) {
        BlockPos pos = new BlockPos(x, 64, 0);
        L.setBlockAndUpdate(pos, block.defaultBlockState().setValue(DispenserBlock.FACING, Direction.EAST));
        var be = (DispenserBlockEntity) L.getBlockEntity(pos);
        be.setItem(0, stack);
        L.scheduleTick(pos, block, 1);
        ticks(2);
        return be;
    }

    @Test
    void dispenserFitsOnlyASingleBoat() {
        var boat = boat(5031, 0);
        // The boat one block east takes one of the two barrels; the other stays in the dispenser.
        assertEquals(1, dispenser(5030, Blocks.DISPENSER, new ItemStack(BARREL, 2)).getItem(0).getCount());
        assertTrue(has(boat, "cq_barrel"));
        boat = boat(5041, 0);
        // With a second boat at the same spot, the banner ends up as exactly one loose item near
        // the boat.
        boat(5041, 0);
        dispenser(5040, Blocks.DISPENSER, st(BLUE_BANNER));
        assertEquals(1, L.getEntitiesOfClass(ItemEntity.class, boat.getBoundingBox().inflate(1), e -> e.getItem().is(BLUE_BANNER)).size());
        boat = boat(5051, 0);
        // A dropper fits no cargo.
        dispenser(5050, Blocks.DROPPER, st(CHEST));
        assertFalse(has(boat, "cq_cargo"));
    }

    @Test
    void barrelBoatCollectsDrops() {
        var boat = boat(5060, 0, BARREL);
        // The drop starts 1.2 blocks east in its own water block; within four ticks the barrel
        // boat stores all 5 stone.
        var drop = new ItemEntity(L, boat.getX() + 1.2, 64.5, boat.getZ(), new ItemStack(STONE, 5));
        L.setBlockAndUpdate(drop.blockPosition(), Blocks.WATER.defaultBlockState());
        L.addFreshEntity(drop);
        ticks(4);
        assertEquals(5, slot(boat, 0).getCount());
        assertTrue(drop.isRemoved());
    }

    @Test
    void hoppersMoveCargoButNotTheSail() {
        var boat = boat(5070, 0, CHEST, RED_BANNER);
        // Hoppers sit one block above and one below the boat at y 64.
        BlockPos top = new BlockPos(5070, 65, 0), bottom = top.below(2);
        L.setBlockAndUpdate(top, Blocks.HOPPER.defaultBlockState());
        L.setBlockAndUpdate(bottom, Blocks.HOPPER.defaultBlockState());
        ((HopperBlockEntity) L.getBlockEntity(top)).setItem(0, st(STONE));
        // Twenty ticks carry the stone through the hold into the lower hopper, while the banner in
        // slot 27 stays.
        ticks(20);
        assertTrue(((HopperBlockEntity) L.getBlockEntity(bottom)).getItem(0).is(STONE));
        assertTrue(slot(boat, 27).is(RED_BANNER));
    }

    @Test
    void hopperMinecartPullsFromTheHold() {
        var boat = boat(5090, 0, CHEST);
        ((Cargo) boat).cq$cargo().setItem(0, st(STONE));
        var cart = EntityType.HOPPER_MINECART.create(L);
        // The hopper minecart sits one block under the boat.
        cart.setPos(5090.5, 63, 0.5);
        L.addFreshEntity(cart);
        ticks(2);
        assertTrue(cart.getItem(0).is(STONE));
    }

    /**
     * Returns the boat's speed after one tick of forward paddling with a rider; the optional
     * dolphin is placed four blocks south in water, already swimming south.
     */
    private static double thrust(Boat boat, boolean dolphin) {
        var p = near(boat);
        p.startRiding(boat);
        if (dolphin) {
            var d = EntityType.DOLPHIN.create(L);
            d.setPos(boat.getX(), 64, boat.getZ() + 4);
            L.setBlockAndUpdate(d.blockPosition(), Blocks.WATER.defaultBlockState());
            d.setDeltaMovement(0, 0, 0.5);
            L.addFreshEntity(d);
        }
        boat.setInput(false, false, true, false);
        ticks(1);
        p.discard();
        return boat.getDeltaMovement().length();
    }

    @Test
    void sailAndDolphinSpeedUpPaddling() {
        // Each boat has its own z row; the sail gives 1.3 times and a nearby dolphin 1.5 times the
        // plain speed, within 1e-4.
        double plain = thrust(boat(5080, 0), false);
        assertEquals(1.3, thrust(boat(5080, 20, RED_BANNER), false) / plain, 1e-4);
        assertEquals(1.5, thrust(boat(5080, 40), true) / plain, 1e-4);
    }

    @Test
    void holdIsSavedAndSpilled() {
        var boat = boat(5100, 0, RED_BANNER, BARREL);
        ((Cargo) boat).cq$cargo().setItem(3, new ItemStack(STONE, 7));
        // Round-trips through a save and a load into a fresh boat to check the hold, sail and
        // cargo item all survive.
        var out = TagValueOutput.createWithContext(null, L.registryAccess());
        boat.saveWithoutId(out);
        var copy = EntityType.OAK_BOAT.create(L);
        copy.load(TagValueInput.create(null, L.registryAccess(), out.buildResult()));
        assertEquals(7, slot(copy, 3).getCount());
        assertTrue(slot(copy, 27).is(RED_BANNER) && ((BoatFlags) copy).cq$cargoItem().is(BARREL));
        // 100 damage breaks the boat, and the hold's stone, the sail banner, the barrel and the
        // boat item all drop.
        boat.hurtServer(L, L.damageSources().generic(), 100);
        var drops = L.getEntitiesOfClass(ItemEntity.class, boat.getBoundingBox(), e -> true).stream().map(e -> e.getItem().getItem()).toList();
        assertTrue(drops.containsAll(List.of(STONE, RED_BANNER, BARREL, OAK_BOAT)));
    }

    @Test
    void compassPointsToAShipwreckWhileSailing() {
        var boat = boat(5200, 0, RED_BANNER);
        var p = near(boat);
        var wreck = L.registryAccess().lookupOrThrow(Registries.STRUCTURE).getValue(Identifier.withDefaultNamespace("shipwreck"));
        // Registers a shipwreck start in chunk (330, 0), whose lowest block x is 330 × 16 = 5280.
        L.getChunk(330, 0, ChunkStatus.FULL, true).setStartForStructure(wreck, new StructureStart(wreck, new ChunkPos(330, 0)));
        var compass = st(COMPASS);
        p.setItemInHand(MAIN_HAND, compass);
        p.startRiding(boat);
        ticks(1);
        // While riding a boat with a sail, the held compass is given a lodestone target at that
        // chunk corner, at y 0.
        assertEquals(new BlockPos(5280, 0, 0), compass.get(LODESTONE_TRACKER).target().orElseThrow().pos());
        p.stopRiding();
        ticks(1);
        // Dismounting clears both the target and the custom data on the compass.
        assertFalse(compass.has(LODESTONE_TRACKER) || compass.has(CUSTOM_DATA));
    }
}
