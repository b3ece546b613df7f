/*
 * Renders disguise armor on humanoid models. extract reads each worn armor slot on a client-level
 * entity and prepares a Piece holding the item's block material, its model parts, the tint colors
 * at the entity's position and its material flags. A Piece with no material falls back to the
 * default texture. submit walks the slots of the stored Snapshot, builds each slot's regions (a
 * model part plus padded cuboid bounds, trimmed to suit the other pieces worn) and submits each
 * region. A region is drawn as default geometry or as a block-textured mesh from
 * ShulkerArmorMaterials, inside balanced pose push/pop pairs.
 */
package dev.jalrevan.client;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.jalrevan.ShulkerDisguise;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public final class ShulkerArmorRendering {
	public static final Identifier DEFAULT_TEXTURE = Identifier.fromNamespaceAndPath(
		"jalrevan", "textures/entity/shulker_camouflage_armor.png");
	/**
	 * The order must match Snapshot's helmet, chest, leggings, boots, because extract fills the
	 * pieces by index.
	 */
	private static final EquipmentSlot[] SLOTS = {
		EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET
	};
	/**
	 * The shell padding, in pixels, added on every side of a body part's box.
	 */
	public static final float SHELL_THICKNESS = 1f;

	public record Piece(BlockState material, List<BlockStateModelPart> modelParts,
			List<Integer> tints, int materialFlags, Identifier nativeTexture, boolean foil) {
		public Piece {
			modelParts = List.copyOf(modelParts);
			tints = List.copyOf(tints);
		}

		/**
		 * One color per tint source, with -1 where a source is absent; it is handed to submitItem.
		 */
		public int[] tintArray() {
			return tints.stream().mapToInt(Integer::intValue).toArray();
		}
	}

	public record Snapshot(Piece helmet, Piece chest,
			Piece leggings, Piece boots) {
		public static final Snapshot EMPTY = new Snapshot(null, null, null, null);

		public Piece piece(EquipmentSlot slot) {
			return switch (slot) {
				case HEAD -> helmet;
				case CHEST -> chest;
				case LEGS -> leggings;
				case FEET -> boots;
				default -> null;
			};
		}
	}

	public record Bounds(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
		/**
		 * For example, head bounds -4 to 4 grow by 1 to -5 to 5, a 10-pixel box.
		 */
		public Bounds expand(float amount) {
			return new Bounds(minX - amount, minY - amount, minZ - amount,
				maxX + amount, maxY + amount, maxZ + amount);
		}
	}

	public record Region(String name, ModelPart part, Bounds bounds) {}

	private ShulkerArmorRendering() {}

	public static Snapshot extract(LivingEntity entity) {
		if (!(entity.level() instanceof ClientLevel level)) return Snapshot.EMPTY;
		var pieces = new Piece[4];
		for (var i = 0; i < SLOTS.length; i++) {
			var stack = entity.getItemBySlot(SLOTS[i]);
			// A piece is kept only when worn in its own slot; every other slot stays null.
			if (ShulkerDisguise.slot(stack) == SLOTS[i]) {
				pieces[i] = prepare(stack, level, entity.blockPosition());
			}
		}
		return new Snapshot(pieces[0], pieces[1], pieces[2], pieces[3]);
	}

	public static Piece prepare(ItemStack stack, ClientLevel level, BlockPos fallbackPos) {
		if (!ShulkerDisguise.isPiece(stack)) return null;
		var material = ShulkerDisguise.material(stack);
		// A stack with no material gives a default-texture piece with no parts or tints.
		if (material == null) return new Piece(null, List.of(), List.of(), 0, DEFAULT_TEXTURE, stack.hasFoil());

		var client = Minecraft.getInstance();
		var model = client.getModelManager().getBlockStateModelSet().get(material);
		var parts = new ArrayList<BlockStateModelPart>();
		model.collectParts(RandomSource.create(0), parts);
		var sources = client.getBlockColors().getTintSources(material);
		var tints = new ArrayList<Integer>(sources.size());
		for (var source : sources) {
			// The tints are worked out once, at the entity's block position, when the snapshot is
			// taken.
			tints.add(source == null ? -1 : source.colorInWorld(material, level, fallbackPos));
		}
		return new Piece(material, parts, tints, model.materialFlags(), null, stack.hasFoil());
	}

	/**
	 * Bounds are in pixels relative to each part's pivot. The head, body and arms go through
	 * region and can follow a player's real cubes, while the waist, legs and feet always keep
	 * these fixed boxes.
	 */
	public static List<Region> regions(HumanoidModel<?> model, EquipmentSlot slot) {
		return switch (slot) {
			case HEAD -> List.of(region(model, "head", model.head,
				new Bounds(-4, -8, -4, 4, 0, 4), SHELL_THICKNESS));
			case CHEST -> List.of(
				region(model, "body", model.body, new Bounds(-4, 0, -2, 4, 12, 2), SHELL_THICKNESS),
				armRegion(model, HumanoidArm.LEFT), armRegion(model, HumanoidArm.RIGHT));
			case LEGS -> List.of(
				new Region("waist", model.body, new Bounds(-4, 8, -2, 4, 12, 2).expand(SHELL_THICKNESS)),
				new Region("left_leg", model.leftLeg, new Bounds(-2, 0, -2, 2, 12, 2).expand(SHELL_THICKNESS)),
				new Region("right_leg", model.rightLeg, new Bounds(-2, 0, -2, 2, 12, 2).expand(SHELL_THICKNESS)));
			case FEET -> List.of(
				new Region("left_foot", model.leftLeg, new Bounds(-2, 8, -2, 2, 12, 2).expand(SHELL_THICKNESS)),
				new Region("right_foot", model.rightLeg, new Bounds(-2, 8, -2, 2, 12, 2).expand(SHELL_THICKNESS)));
			default -> List.of();
		};
	}

	public static List<Region> regions(HumanoidModel<?> model, EquipmentSlot slot, Snapshot armor) {
		var result = new ArrayList<Region>();
		for (var region : regions(model, slot)) {
			// Do not spend a full hidden waist pass under a visible chestplate.
			if (slot == EquipmentSlot.LEGS && region.name.equals("waist") && armor.chest != null) continue;
			// With boots worn, legs end at y=7.
			if (slot == EquipmentSlot.LEGS && region.name.endsWith("_leg") && armor.boots != null) {
				// The expanded foot box starts at 8 - 1 = 7, so legs cut to y = 7 meet the boots
				// without overlap.
				var bounds = region.bounds;
				region = new Region(region.name, region.part,
					new Bounds(bounds.minX, bounds.minY, bounds.minZ, bounds.maxX, 7, bounds.maxZ));
			}
			result.add(region);
		}
		return List.copyOf(result);
	}

	private static Region armRegion(HumanoidModel<?> model, HumanoidArm arm) {
		return region(model, arm == HumanoidArm.LEFT ? "left_arm" : "right_arm", model.getArm(arm),
			arm == HumanoidArm.LEFT
				? new Bounds(-1, -2, -2, 3, 10, 2)
				: new Bounds(-3, -2, -2, 1, 10, 2),
			SHELL_THICKNESS);
	}

	private static Region region(HumanoidModel<?> model, String name, ModelPart part, Bounds fallback, float expansion) {
		var base = fallback;
		// On a player model the part's own cube, picked with a fixed seed, replaces the fallback
		// box, so the shell follows the actual cube size.
		if (model instanceof PlayerModel && !part.isEmpty()) {
			var cube = part.getRandomCube(RandomSource.create(0));
			base = new Bounds(cube.minX, cube.minY, cube.minZ, cube.maxX, cube.maxY, cube.maxZ);
		}
		return new Region(name, part, base.expand(expansion));
	}

	public static void submit(HumanoidModel<?> model, HumanoidRenderState state, PoseStack poseStack,
			SubmitNodeCollector collector, int lightCoords) {
		if (state instanceof AvatarRenderState avatar && avatar.isSpectator) return;
		// The render state must implement ShulkerArmorState, or the cast fails.
		var armor = ((ShulkerArmorState) state).cq$armor();
		poseStack.pushPose();
		// The root transform is applied once here. Each region then adds its own part transform in
		// submitRegion, inside that method's own push/pop.
		model.root().translateAndRotate(poseStack);
		for (var slot : SLOTS) {
			var piece = armor.piece(slot);
			if (piece == null) continue;
			for (var region : regions(model, slot, armor)) {
				submitRegion(piece, region, poseStack, collector, lightCoords, state.outlineColor);
			}
		}
		poseStack.popPose();
	}

	/**
	 * First-person arms use no outline and skip the snapshot trims applied by the three-argument
	 * regions.
	 */
	public static void submitFirstPersonArm(Piece piece, HumanoidModel<?> model, HumanoidArm arm,
			PoseStack poseStack, SubmitNodeCollector collector, int lightCoords) {
		if (piece != null) {
			submitRegion(piece, armRegion(model, arm), poseStack, collector, lightCoords, 0);
		}
	}

	public static ModelPart defaultGeometry(Region region) {
		return ShulkerArmorGeometry.part(region);
	}

	public static void submitRegion(Piece piece, Region region, PoseStack poseStack,
			SubmitNodeCollector collector, int lightCoords, int outlineColor) {
		poseStack.pushPose();
		region.part.translateAndRotate(poseStack);
		// A piece without a material uses the default texture with generated geometry, switching
		// to the glint render type when foiled. A piece with a material uses the cached block mesh
		// with the piece's tints.
		if (piece.material == null) {
			collector.submitModelPart(defaultGeometry(region), poseStack,
				piece.foil ? RenderTypes.armorCutoutNoCullGlint(DEFAULT_TEXTURE) : RenderTypes.entityCutoutCull(DEFAULT_TEXTURE),
				lightCoords, OverlayTexture.NO_OVERLAY, null, -1, outlineColor);
		} else {
			collector.submitItem(poseStack, ItemDisplayContext.NONE, lightCoords, OverlayTexture.NO_OVERLAY,
				outlineColor, piece.tintArray(), ShulkerArmorMaterials.mesh(piece.material, region),
				piece.foil ? ItemStackRenderState.FoilType.STANDARD : ItemStackRenderState.FoilType.NONE);
		}
		poseStack.popPose();
	}
}
