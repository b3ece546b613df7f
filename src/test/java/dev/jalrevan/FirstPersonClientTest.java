/*
 * First-person client tests for the local player's hands. hands runs a tick with rendering and
 * keeps nodes of one kind whose pose x translation is within 2 of the origin, where first-person
 * hand parts are drawn. After each test the chest and off-hand slots are emptied, so equipment
 * doesn't carry over into the next test.
 */
package dev.jalrevan;

import static org.junit.jupiter.api.Assertions.*;
import java.util.*;
import net.fabricmc.loader.impl.launch.FabricStart;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeStorage.Node;
import net.minecraft.client.resources.model.geometry.ItemQuads;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.*;

class FirstPersonClientTest {
	static final String SHELL = "entity_cutout_cull(jalrevan:textures/entity/shulker_camouflage_armor.png)";
	static Minecraft mc() { return Minecraft.getInstance() != null ? Minecraft.getInstance() : FabricStart.startClient(); }
	/**
	 * A null item name clears the slot.
	 */
	static void wear(EquipmentSlot slot, String item) { mc().player.setItemSlot(slot, item == null ? ItemStack.EMPTY : new ItemStack(JalreVan.item(item))); }
	static List<Node> hands(String kind) { mc().runTick(true); return mc().levelRenderer.submitNodeStorage.nodes.stream().filter(n -> n.kind().equals(kind) && Math.abs(n.pose().m30()) < 2).toList(); }
	@AfterEach
	void undress() { for (var slot : List.of(EquipmentSlot.CHEST, EquipmentSlot.OFFHAND)) wear(slot, null); }
	@Test
	void chestShellOnFirstPersonArm() {
		wear(EquipmentSlot.CHEST, "shulker_camouflage_chestplate");
		var shell = hands("part").getLast();
		// The last hand part uses the shell texture, with outline value 0.
		assertEquals(List.of(SHELL, 0), List.of(shell.type().toString(), shell.outline()));
		// The shell is offset by −5/16 in x and 2/16 in y.
		assertEquals(new Vector3f(-5 / 16f, 2 / 16f, 0), shell.pose().getTranslation(new Vector3f()));
	}
	@Test
	void offHandBindleHeldAtGrip() {
		wear(EquipmentSlot.CHEST, "shulker_camouflage_chestplate");
		wear(EquipmentSlot.OFFHAND, "bindle");
		var parts = hands("part");
		// Parts at indices 1 and 3 are shell pieces, with a translucent part between them.
		assertEquals(List.of(SHELL, SHELL), List.of(parts.get(1).type().toString(), parts.get(3).type().toString()));
		assertTrue(parts.get(2).type().toString().startsWith("entity_translucent"));
		// Expected grip: translate, yaw −18°, pitch −8°, scale 0.65, then shift to the item's
		// pivot; compared with a 1e-5 tolerance.
		var expected = new Matrix4f().translate(-.46f, -.18f, -.6f).rotateY((float) Math.toRadians(-18)).rotateX((float) Math.toRadians(-8)).scale(.65f).translate(0, -.375f, .5f);
		assertTrue(expected.equals(hands("item").getFirst().pose(), 1e-5f));
	}
	@Test
	void disguisedPieceModelInHand() {
		mc();
		var piece = new ItemStack(JalreVan.item("shulker_camouflage_chestplate"));
		// The disguise material is set on the stack before it is put in the hand.
		ShulkerDisguise.setMaterial(piece, Blocks.STONE.defaultBlockState());
		mc().player.setItemSlot(EquipmentSlot.OFFHAND, piece);
		var quads = ((ItemQuads) hands("item").getFirst().what()).quads();
		assertEquals(8, quads.size());
		assertEquals(6, quads.stream().map(q -> q.direction()).distinct().count());
		// The disguised piece renders as eight quads facing all six directions, every one using
		// the stone sprite and lying between 0.25 and 0.75 in x.
		assertTrue(quads.stream().allMatch(q -> q.materialInfo().sprite().contents().name().toString().equals("minecraft:block/stone") && q.position1().x() <= .75f && q.position0().x() >= .25f));
		wear(EquipmentSlot.OFFHAND, "shulker_camouflage_chestplate");
		// A piece without a disguise material uses the mod's default camouflage sprite.
		assertEquals("jalrevan:item/shulker_camouflage", ((ItemQuads) hands("item").getFirst().what()).quads().getFirst().materialInfo().sprite().contents().name().toString());
	}
}
