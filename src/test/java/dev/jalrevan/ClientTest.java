/*
 * Client-side rendering tests that start a game client, or reuse the one running, and place
 * entities and blocks into its level at x coordinates from about 12000 upward. Most checks call
 * renderLevel and filter the submitted render nodes by kind and pose translation, then compare
 * render type strings, pose matrices and model parts. Particle checks read the extracted particle
 * quads, and tooltip checks record draw calls through GuiGraphicsExtractor. Every test shares one
 * client and level, so state such as shiftDown and the culling frustum is restored right after
 * use.
 */
package dev.jalrevan;

import static dev.jalrevan.AgateParticles.*;
import static net.minecraft.ChatFormatting.*;
import static org.junit.jupiter.api.Assertions.*;
import java.util.*;
import com.mojang.authlib.GameProfile;
import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderingRegistry;
import net.fabricmc.loader.impl.launch.FabricStart;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.particle.SingleQuadParticle.Quad;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeStorage.Node;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.entity.state.ShulkerRenderState;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.client.resources.model.geometry.ItemQuads;
import net.minecraft.client.resources.model.sprite.SpriteId;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.*;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.equine.Donkey;
import net.minecraft.world.entity.monster.Shulker;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

class ClientTest {
	/**
	 * The grey line the bindle tooltip is expected to show only while shift is held.
	 */
	static final Component INSERT = tr("tooltip.jalrevan.bindle.insert").withStyle(GRAY);
	/**
	 * Render type of the default shulker texture, used to tell untouched shulkers and boxes from
	 * camouflaged ones.
	 */
	static final String VANILLA = "entity_cutout_cull(minecraft:textures/entity/shulker/shulker.png)";
	/**
	 * The first caller starts the client and later callers reuse it, so tests don't depend on
	 * which one runs first.
	 */
	static Minecraft mc() { return Minecraft.getInstance() != null ? Minecraft.getInstance() : FabricStart.startClient(); }
	static <T extends Entity> T spawn(T e, double x) { e.setPos(x, 64, 0.5); mc().level.addFreshEntity(e); return e; }
	static void set(int x, int y, Block block) { mc().level.setBlockAndUpdate(new BlockPos(x, y, 0), block.defaultBlockState()); }
	/**
	 * Renders the whole level and keeps the nodes of one kind whose pose x translation m30 lies
	 * strictly between x−1 and x+9, so each test sees only its own region.
	 */
	static List<Node> render(String kind, double x) { mc().levelRenderer.renderLevel(); return mc().levelRenderer.submitNodeStorage.nodes.stream().filter(n -> n.kind().equals(kind) && Math.abs(n.pose().m30() - x - 4) < 5).toList(); }
	/**
	 * Renders first so the particle engine has fresh quads, then keeps those within one block of
	 * x.
	 */
	static List<Quad> motes(double x) { mc().levelRenderer.renderLevel(); return mc().particleEngine.extracted.stream().filter(q -> Math.abs(q.x() - x) < 1).toList(); }
	static net.minecraft.client.model.player.PlayerModel model(Entity p) { return ((AvatarRenderer<?>) mc().getEntityRenderDispatcher().getRenderer(p)).getModel(); }
	static MutableComponent tr(String key, Object... args) { return Component.translatable(key, args); }
	/**
	 * Each call creates a new local player with a random UUID, so several avatars can coexist in
	 * the level.
	 */
	static LocalPlayer avatar(double x, EquipmentSlot slot, String item) { var p = spawn(new LocalPlayer(mc(), mc().level, new GameProfile(UUID.randomUUID(), "p")), x); p.setItemSlot(slot, new ItemStack(JalreVan.item(item))); return p; }
	@Test
	void moteColourLandingAndLeavingWater() {
		var mc = mc();
		// Exactly four particle providers are expected to be registered.
		assertEquals(4, mc.particleEngine.providers.size());
		set(12000, 64, Blocks.STONE);
		mc.level.addParticle(SAND_MOTE, 12000.5, 65.2, 0.5, 0, 0, 0);
		var sand = motes(12000.5).getFirst();
		// A sand mote just above stone starts fully opaque with these exact colour components.
		assertEquals(List.of(0xDB / 255f, 0xD3 / 255f, 0xA0 / 255f, 1f), List.of(sand.r(), sand.g(), sand.b(), sand.a()));
		for (int t = 0; t < 20; t++) mc.runTick(false);
		// After 20 ticks the sand mote over stone has disappeared.
		assertTrue(motes(12000.5).isEmpty());
		set(12002, 70, Blocks.WATER);
		mc.level.addParticle(AGATE_MOTE, 12002.5, 70.5, 0.5, 0, 0, 0);
		mc.runTick(false);
		var agate = motes(12002.5).getFirst();
		// A component sum of 3 means a mote in water renders with all colour channels at 1.
		assertEquals(3f, agate.r() + agate.g() + agate.b());
		set(12002, 70, Blocks.AIR);
		mc.runTick(false);
		// Once its water is replaced by air the mote is gone within one tick.
		assertTrue(motes(12002.5).isEmpty());
		set(12004, 70, Blocks.WATER);
		mc.level.addParticle(AGATE_MOTE, 12004.5, 70.1, 0.5, 0, 0, 0);
		var a = new ArrayList<Float>();
		// Records the alpha on every tick until the mote disappears; the last nine values must
		// step down by 0.125 from 1 to 0.
		for (List<Quad> q; !(q = motes(12004.5)).isEmpty(); mc.runTick(false)) a.add(q.getFirst().a());
		assertEquals(List.of(1f, .875f, .75f, .625f, .5f, .375f, .25f, .125f, 0f), a.subList(a.size() - 9, a.size()));
	}
	@Test
	void bindleTooltip() {
		var mc = mc();
		var bindle = new ItemStack(JalreVan.item("bindle"));
		// Twelve stacks are stored, more than the tooltip shows.
		bindle.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(Collections.nCopies(12, new ItemStack(Items.STONE))));
		var screen = new AbstractContainerScreen<>(mc.player.inventoryMenu) {};
		screen.hoveredSlot = new Slot(new SimpleContainer(bindle), 0, 0, 0);
		mc.player.inventoryMenu.setCarried(new ItemStack(Items.DIRT));
		var g = new GuiGraphicsExtractor();
		screen.extractTooltip(g, 10, 20);
		var ops = g.drawn.stream().map(List::getFirst).toList();
		// Nine slot sprites and nine item icons are drawn, so three of the twelve stacks are not
		// shown.
		assertEquals(List.of(9, 9), List.of(Collections.frequency(ops, "sprite"), Collections.frequency(ops, "item")));
		// The last draw call is the "more items" line with a count of 3, i.e. 12 − 9.
		assertTrue(g.drawn.getLast().containsAll(List.of(tr("item.container.more_items", 3), 94, 0xFFAAAAAA)));
		assertTrue(g.drawn.contains(List.of("line", tr("tooltip.jalrevan.bindle.controls", tr("key.keyboard.left.shift").withStyle(WHITE)).withStyle(GRAY))));
		assertFalse(g.drawn.contains(List.of("line", INSERT)));
		// Shift is held only for this extraction and released before any assertion, so a failing
		// check can't leave it pressed for other tests.
		mc.shiftDown = true;
		g = new GuiGraphicsExtractor();
		screen.extractTooltip(g, 10, 20);
		mc.shiftDown = false;
		assertTrue(g.drawn.contains(List.of("line", INSERT)));
		// While shift is held the tooltip shows the insert line and draws no slot sprites.
		assertFalse(g.drawn.stream().anyMatch(d -> d.getFirst().equals("sprite")));
	}
	@Test
	void wetSlagFluid() {
		var model = FluidRenderingRegistry.get(SlagFluid.SOURCE);
		var sprite = JalreVan.id("block/wet_slag");
		// Still, flowing and overlay all use the wet slag sprite, and the still material is forced
		// translucent.
		assertEquals(List.of(sprite, sprite, sprite, true), List.of(model.stillMaterial().sprite(), model.flowingMaterial().sprite(), model.overlayMaterial().sprite(), model.stillMaterial().forceTranslucent()));
		assertEquals(-1, model.tintSource().color(Blocks.STONE.defaultBlockState()));
		assertEquals(sprite, mc().getAtlasManager().get(new SpriteId(TextureAtlas.LOCATION_BLOCKS, sprite)).contents().name());
	}
	@Test
	void camouflagedShulkerAndBox() {
		var mc = mc();
		set(12010, 63, Blocks.STONE);
		spawn(new Shulker(EntityType.SHULKER, mc.level), 12010.5);
		// The shulker's render type string carries its texture identifier in parentheses; the
		// characters between '(' and the final ')' are parsed back into an Identifier.
		var type = render("model", 12010).stream().filter(n -> n.extra() instanceof ShulkerRenderState).findFirst().orElseThrow().type().toString();
		var id = Identifier.parse(type.substring(type.indexOf('(') + 1, type.length() - 1));
		var pixels = ((DynamicTexture) mc.getTextureManager().getTexture(id)).getPixels();
		assertEquals(List.of(0xFF636363, 0xFF9D9D9D, 0, 0xFF8A8A8A), List.of(pixels.getPixel(16, 0), pixels.getPixel(24, 0), pixels.getPixel(0, 16), pixels.getPixel(0, 52)));
		// Stone under the boxes at 12012 and 12014 and dirt under the one at 12016; the box at
		// 12014 is red.
		for (int x = 12012; x < 12017; x += 2) set(x, 64, x < 12016 ? Blocks.STONE : Blocks.DIRT);
		for (int x = 12012; x < 12017; x += 2) set(x, 65, x == 12014 ? Block.byItem(Items.RED_SHULKER_BOX) : Blocks.SHULKER_BOX);
		// The block event is sent to the first box so its lid state can be checked below.
		mc.level.blockEvent(new BlockPos(12012, 65, 0), Blocks.SHULKER_BOX, 1, 1);
		var boxes = render("model", 12010).stream().filter(n -> n.extra() instanceof Float).toList();
		// Exactly one box renders with the same generated texture as the shulker, the other two
		// with the vanilla texture.
		assertEquals(List.of("entity_cutout_cull(" + id + ")", VANILLA, VANILLA), boxes.stream().map(n -> n.type().toString()).sorted().toList());
		var lid = ((Model<?>) boxes.stream().filter(n -> n.type().toString().contains("dynamic")).findFirst().orElseThrow().what()).root().getChild("lid");
		// The camouflaged lid is expected at y 16 and turned 270 degrees.
		assertEquals(List.of(16f, 270f), List.of(lid.y, (float) Math.toDegrees(lid.yRot)));
		var tag = new net.minecraft.nbt.CompoundTag();
		tag.putBoolean("cq_camouflage_disabled", true);
		var be = mc.level.getBlockEntity(new BlockPos(12012, 65, 0));
		be.loadWithComponents(net.minecraft.world.level.storage.TagValueInput.create(net.minecraft.util.ProblemReporter.DISCARDING, mc.level.registryAccess(), tag));
		assertTrue(((ShulkerBoxCamouflage) be).cq$camouflageDisabled());
		// Loading the disabled flag into the box at 12012 makes all three render vanilla, so that
		// box was the camouflaged one.
		assertEquals(List.of(VANILLA, VANILLA, VANILLA), render("model", 12010).stream().filter(n -> n.extra() instanceof Float).map(n -> n.type().toString()).toList());
		mc.disconnect();
		// Disconnecting releases the generated texture.
		assertNull(mc.getTextureManager().getTexture(id));
	}
	@Test
	void boatCargoAndInventoryKey() {
		var mc = mc();
		var boat = spawn(EntityType.OAK_CHEST_BOAT.create(mc.level), 12030.5);
		((BoatFlags) boat).cq$setCargoItem(new ItemStack(Items.CHEST));
		var all = mc.levelRenderer.cullingFrustum;
		// The frustum is narrowed to a thin box above the boat so only the cargo item is rendered;
		// the full frustum is put back before any assertion.
		mc.levelRenderer.cullingFrustum = new Frustum(new AABB(12029, 66, -1, 12032, 66.5, 2));
		var items = render("item", 12030);
		mc.levelRenderer.cullingFrustum = all;
		assertEquals(1, items.size());
		// Worked value: 64 + 0.375 + 0.5625 + 0.00625 + 0.7 = 65.64375, the expected cargo height
		// within 1e-4.
		assertEquals(64 + 0.375f + 9 / 16f + 0.00625f + 1.4f * 0.5f, items.getFirst().pose().m31(), 1e-4);
		var raft = spawn(EntityType.OAK_BOAT.create(mc.level), 12034.5);
		mc.player.startRiding(raft);
		((BoatFlags) raft).cq$setCargo(true);
		// Riding a boat flagged as carrying cargo makes the inventory key server-controlled.
		assertTrue(mc.gameMode.isServerControlledInventory());
	}
	@Test
	void caravanChainsUpTo64Blocks() {
		var donkey = spawn(new Donkey(EntityType.DONKEY, mc().level), 12040.5);
		var holder = spawn(new Donkey(EntityType.DONKEY, mc().level), 12043.7);
		((CaravanFlags) donkey).cq$setCaravan(true);
		donkey.setLeashedTo(holder, false);
		// With the holder 3.2 blocks away the caravan chain renders as seven items.
		assertEquals(7, render("item", 12040).size());
		holder.setPos(12105.5, 64, 0.5);
		// Moving the holder to 65 blocks away stops the chain from rendering.
		assertTrue(render("item", 12040).isEmpty());
	}
	@Test
	void offHandBindleRaisesArm() {
		var p = avatar(12050.5, EquipmentSlot.OFFHAND, "bindle");
		assertEquals(1, render("item", 12050).size());
		// A bindle in the off hand raises the left arm to −105 degrees, while the same item in the
		// main hand leaves the right arm at 0.
		assertEquals(-105.0, Math.toDegrees(model(p).leftArm.xRot), 1e-4);
		p.setItemSlot(EquipmentSlot.OFFHAND, ItemStack.EMPTY);
		p.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(JalreVan.item("bindle")));
		render("item", 12050);
		assertEquals(0.0, model(p).rightArm.xRot);
	}
	/**
	 * Name of the sprite on the first quad of an item node.
	 */
	static String sprite(Node item) { return ((ItemQuads) item.what()).quads().getFirst().materialInfo().sprite().contents().name().toString(); }
	@Test
	void shippedModelsSpritesAndEnglishText() {
		var mc = mc();
		var donkey = spawn(new Donkey(EntityType.DONKEY, mc.level), 12070.5);
		((CaravanFlags) donkey).cq$setCaravan(true);
		donkey.setLeashedTo(spawn(new Donkey(EntityType.DONKEY, mc.level), 12072.5), false);
		var bindle = new ItemStack(JalreVan.item("bindle"));
		BindleItem.setColor(bindle, DyeColor.RED);
		avatar(12090.5, EquipmentSlot.OFFHAND, "bindle").setItemSlot(EquipmentSlot.OFFHAND, bindle);
		// The caravan chain and a red bindle render with their own sprites.
		assertEquals(List.of("jalrevan:item/caravan_chain", "jalrevan:item/bindle_red"), List.of(sprite(render("item", 12070).getFirst()), sprite(render("item", 12090).getFirst())));
		mc.level.addParticle(SAND_MOTE, 12094.5, 70.5, 0.5, 0, 0, 0);
		assertEquals("jalrevan:sand_mote_0", motes(12094.5).getFirst().sprite().contents().name().toString());
		var screen = new AbstractContainerScreen<>(mc.player.inventoryMenu) {};
		screen.hoveredSlot = new Slot(new SimpleContainer(bindle), 0, 0, 0);
		mc.player.inventoryMenu.setCarried(ItemStack.EMPTY);
		var g = new GuiGraphicsExtractor();
		screen.extractTooltip(g, 10, 20);
		// With nothing carried, the controls line renders in English with the key still shown as
		// its raw translation key.
		assertTrue(g.drawn.stream().anyMatch(d -> d.get(1) instanceof Component line && line.getString().equals("Hold key.keyboard.left.shift for controls")));
	}
	@Test
	void shulkerShellOnHead() {
		var p = avatar(12060.5, EquipmentSlot.HEAD, "wearable_shulker_shell");
		var parts = render("part", 12060);
		// Wearing the shell hides the hat layer.
		assertFalse(model(p).hat.visible);
		assertEquals("entity_cutout_cull(jalrevan:textures/entity/shulker_camouflage_armor.png)", parts.getFirst().type().toString());
		var cube = ((ModelPart) parts.getFirst().what()).getRandomCube(RandomSource.create(0));
		// The shell's cube spans −5 to 5 in x and −9 to 1 in y.
		assertEquals(List.of(-5f, -9f, 5f, 1f), List.of(cube.minX, cube.minY, cube.maxX, cube.maxY));
	}
}
