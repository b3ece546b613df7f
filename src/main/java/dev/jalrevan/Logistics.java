/*
 * Wires Fabric entity load and unload, end-of-tick, disconnect and server-stop events, and routes
 * entity right-clicks and per-entity ticks to bindle, boat, caravan horse, shulker and villager
 * handling. While a player rides a cq_sail boat in water and holds a compass, the boat's cached
 * structure target lives in NAVIGATION and held compasses are pointed at it. rememberCompass first
 * saves each compass's earlier lodestone data in custom data, so restoreCompass can undo the
 * change on later ticks, interaction, disconnect, unload or shutdown. predictsInteraction is the
 * client-side counterpart of interact's server branches: it answers whether a click should report
 * SUCCESS without changing any state.
 */
package dev.jalrevan;

import dev.jalrevan.mixin.ItemEntityAccessor;
import dev.jalrevan.mixin.ShulkerAccessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.tags.TagKey;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ContainerUser;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.equine.AbstractChestedHorse;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Shulker;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;
import net.minecraft.world.entity.vehicle.minecart.AbstractMinecartContainer;
import net.minecraft.world.item.BannerItem;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.component.LodestoneTracker;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractCauldronBlock;
import net.minecraft.world.level.block.entity.HopperBlockEntity;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.phys.EntityHitResult;

/** Server callbacks for cross-cutting entity, rider, compass, and bindle state. */
public final class Logistics {
	/**
	 * Nominal bindle capacity; stored contents longer than this count as overflow, which blocks
	 * pickup and forces the full state.
	 */
	public static final int BINDLE_SLOTS = 9;

	/**
	 * Keyed by player UUID. This class only removes entries, on disconnect, player removal and
	 * server stop.
	 */
	static final Map<UUID, UUID> SELECTED = new HashMap<>();

	/**
	 * One cached structure lookup per boat: level detects a change of dimension, expires is the
	 * game time at which the lookup is redone, and target is null when no structure was found.
	 */
	private record Navigation(ServerLevel level, long expires, BlockPos target) {}

	/**
	 * Keyed by boat UUID. Cleared when the boat stops sailing, has no player riders, unloads, or
	 * the server stops.
	 */
	private static final Map<UUID, Navigation> NAVIGATION = new HashMap<>();

	/**
	 * Structure tag searched when a sailing boat's riders hold a compass.
	 */
	public static final TagKey<Structure> EXPLORATION =
			TagKey.create(Registries.STRUCTURE, JalreVan.id("sailing_destinations"));

	public static void register() {
		ServerEntityEvents.ENTITY_LOAD.register((entity, level) -> onLoad(entity));
		ServerEntityEvents.ENTITY_UNLOAD.register((entity, level) -> removed(entity));
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			// Pending visual removals are flushed once per tick for each level, after all entities
			// have ticked.
			for (var level : server.getAllLevels()) Visuals.flushRemovals(level);
		});
		ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
			// Compasses are restored before the player leaves, so their items are not saved still
			// holding a borrowed lodestone target.
			restoreCompasses(handler.player);
			SELECTED.remove(handler.player.getUUID());
		});
		ServerLifecycleEvents.SERVER_STOPPING.register(Logistics::onStop);
	}

	static void onLoad(Entity entity) {
		// Runs on every entity load, so the mixin-held flags below are rebuilt from the persisted
		// entity tags rather than kept across saves.
		Visuals.retireLegacyDecoration(entity);
		if (entity instanceof Shulker shulker) ShulkerCamouflage.refresh(shulker);
		if (entity instanceof AbstractChestedHorse horse)
			((CaravanFlags) horse).cq$setCaravan(entity.entityTags().contains("cq_caravan"));
		// Synchronises the boat's attachment flags straight away, so a freshly loaded boat shows
		// its sail and cargo before its first tick.
		if (entity instanceof AbstractBoat boat) ((BoatFlags) boat).cq$syncAttachments();
	}

	static void onStop(MinecraftServer server) {
		// Every online player's compasses are reverted before the static maps are emptied, because
		// the maps do not survive a restart.
		for (var player : server.getPlayerList().getPlayers()) restoreCompasses(player);
		Visuals.clear();
		SELECTED.clear();
		NAVIGATION.clear();
	}

	public static void removed(Entity entity) {
		// The boat's cached navigation entry is dropped on unload; a reloaded boat recomputes its
		// target on its next sailing tick.
		if (entity instanceof AbstractBoat) NAVIGATION.remove(entity.getUUID());
		if (entity instanceof Player player) {
			restoreCompasses(player);
			SELECTED.remove(player.getUUID());
		}
	}

	/**
	 * Covers every inventory slot plus the stack held on the cursor in an open menu, which is not
	 * part of the inventory.
	 */
	public static void restoreCompasses(Player player) {
		for (int i = 0; i < player.getInventory().getContainerSize(); i++)
			restoreCompass(player.getInventory().getItem(i));
		restoreCompass(player.containerMenu.getCarried());
	}

	private static void feedback(ServerLevel level, Player player, Entity target, SoundEvent sound) {
		InteractionFeedback.play(level, player, target.blockPosition(), sound, GameEvent.ENTITY_INTERACT);
	}

	public static InteractionResult interact(Player player, Level world, InteractionHand hand,
			Entity entity, EntityHitResult hit) {
		var held = player.getItemInHand(hand);
		// Any compass used in a click on the server is reverted first, so the branches below see
		// its real lodestone state.
		if (!world.isClientSide() && held.is(Items.COMPASS)) restoreCompass(held);
		// The bindle transfer, leash and recovery branches come before the spectator and
		// build-permission check, so they run whatever the player's build rights.
		if (entity instanceof AbstractMinecartContainer cart
				&& BindleMinecartTransfers.handles(player, cart, held)) {
			return BindleMinecartTransfers.use(player, cart, hand);
		}
		if (entity instanceof AbstractChestedHorse horse
				&& BindlePackTransfers.handles(player, horse, held)) {
			return BindlePackTransfers.use(player, horse, hand);
		}
		if (entity instanceof AbstractBoat boat) {
			if (BoatRecovery.preservesNativeLeashes(player, boat, held)) {
				// When native leash handling must be kept, the server always passes so vanilla
				// handles the leash; the client consumes only if followers would be transferred.
				return world.isClientSide() && BoatRecovery.transfersFollowers(player, boat)
						? InteractionResult.CONSUME : InteractionResult.PASS;
			}
			if (BindleBoatTransfers.handles(player, boat, held))
				return BindleBoatTransfers.use(player, boat, hand);
			if (BoatRecovery.isGesture(player, boat, held))
				return BoatRecovery.recover(player, boat, hand);
		}
		// Players who may not build are limited to opening boat cargo while sneaking; everything
		// below is skipped for them.
		if (player.isSpectator() || !player.mayBuild()) {
			return entity instanceof AbstractBoat boat && player.isShiftKeyDown()
					? BoatCargo.open(player, boat) : InteractionResult.PASS;
		}
		if (entity instanceof AbstractBoat boat) {
			// A container item that BoatCargo cannot attach (for example one still holding items)
			// fails with a hint on a boat without cargo. The client reads the synced flag, the
			// server reads the cq_cargo tag.
			if ((BoatCargo.isContainerItem(held)
					&& (world.isClientSide() ? !((BoatFlags) boat).cq$hasCargo()
							: !boat.entityTags().contains("cq_cargo"))
					&& !BoatCargo.canAttach(held))) {
				if (!world.isClientSide())
					player.sendOverlayMessage(Component.translatableWithFallback(
							"message.jalrevan.cargo.empty_container",
							"Empty the container before attaching it."));
				return InteractionResult.FAIL;
			}
		}
		if (world.isClientSide()) {
			// The client stops here: it never mutates state, it only reports whether the server
			// path should succeed.
			return predictsInteraction(player, held, entity)
					? InteractionResult.SUCCESS : InteractionResult.PASS;
		}
		if (!(world instanceof ServerLevel level)) return InteractionResult.PASS;

		if (entity instanceof Villager villager
				&& villager.getVillagerData().profession().is(VillagerProfession.LEATHERWORKER)
				&& held.is(Items.EMERALD)
				&& JalreVan.is(player.getOffhandItem(), "bindle")) {
			// Searches the 3x3x3 block cube centred on the villager, 27 positions, for any
			// cauldron block.
			boolean cauldron = BlockPos.betweenClosedStream(villager.blockPosition().offset(-1, -1, -1),
					villager.blockPosition().offset(1, 1, 1))
					.anyMatch(pos -> level.getBlockState(pos).getBlock() instanceof AbstractCauldronBlock);
			var bindle = player.getOffhandItem();
			if (cauldron && !upgraded(bindle)) {
				// The first rabbit hide found is used; one emerald and one hide are consumed and
				// the offhand bindle gains the jalrevan_upgraded flag, which exempts it from
				// full-bindle slowness.
				for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
					if (player.getInventory().getItem(i).is(Items.RABBIT_HIDE)) {
						Interactions.consume(player, held);
						Interactions.consume(player, player.getInventory().getItem(i));
						CustomData.update(DataComponents.CUSTOM_DATA, bindle,
								tag -> tag.putBoolean("jalrevan_upgraded", true));
						feedback(level, player, villager, CQSounds.BINDLE_UPGRADE);
						return InteractionResult.SUCCESS;
					}
				}
			}
		}
		if (entity instanceof AbstractBoat boat) {
			// A banner installs a sail and a container item installs cargo; the held item is
			// consumed only when BoatUpgrades.install reports success.
			if (held.getItem() instanceof BannerItem && BoatUpgrades.install(boat, held)) {
				Interactions.consume(player, held);
				feedback(level, player, boat, CQSounds.BOAT_SAIL_ATTACH);
				BoatRecovery.hint(player);
				return InteractionResult.SUCCESS;
			}
			if (BoatCargo.isContainerItem(held) && BoatUpgrades.install(boat, held)) {
				Interactions.consume(player, held);
				feedback(level, player, boat, CQSounds.BOAT_CARGO_ATTACH);
				BoatRecovery.hint(player);
				return InteractionResult.SUCCESS;
			}
			// Sneak-clicking a boat that already carries cargo opens its hold instead of attaching
			// anything.
			if (player.isShiftKeyDown() && boat.entityTags().contains("cq_cargo"))
				return BoatCargo.open(player, boat);
		}
		if (entity instanceof AbstractChestedHorse horse
				&& CaravanLinks.handles(player, horse, held)) {
			return CaravanLinks.interact(player, level, hand, horse);
		}
		if (entity instanceof Shulker shulker) {
			// A chisel strips an eligible shulker only once: a shulker already tagged cq_stripped
			// or cq_dyed is skipped, and each strip drops one shulker_shavings and damages the
			// chisel.
			if (ChiselItem.isChisel(held)
					&& ShulkerCamouflage.eligible(shulker)
					&& !entity.entityTags().contains("cq_stripped")
					&& !entity.entityTags().contains("cq_dyed")) {
				entity.addTag("cq_stripped");
				entity.setInvisible(false);
				shulker.getEntityData().set(ShulkerAccessor.cq$colorId(), (byte) 16);
				ShulkerCamouflage.refresh(shulker);
				Interactions.drop(level, entity.blockPosition(), "shulker_shavings", 1);
				Interactions.damage(player, held, hand);
				feedback(level, player, entity, CQSounds.SHULKER_SHAVE);
				return InteractionResult.SUCCESS;
			}
			// Dyeing requires a shulker that was stripped or dyed before, so untouched shulkers
			// keep their camouflage.
			if (changesShulkerColor(held, shulker)
					&& (entity.entityTags().contains("cq_stripped")
							|| entity.entityTags().contains("cq_dyed"))) {
				entity.addTag("cq_dyed");
				entity.setInvisible(false);
				// The dye colour's id is stored as a byte in the synced colour field; refresh then
				// updates the camouflage state to match.
				shulker.getEntityData().set(ShulkerAccessor.cq$colorId(),
						(byte) held.get(DataComponents.DYE).getId());
				ShulkerCamouflage.refresh(shulker);
				Interactions.consume(player, held);
				feedback(level, player, entity, CQSounds.SHULKER_DYE);
				return InteractionResult.SUCCESS;
			}
		}
		return InteractionResult.PASS;
	}

	/**
	 * True only for a DyeItem with a DYE component whose colour differs from the shulker's current
	 * colour, so re-applying the same dye does nothing and consumes nothing.
	 */
	private static boolean changesShulkerColor(ItemStack held, Shulker shulker) {
		var color = held.get(DataComponents.DYE);
		return held.getItem() instanceof DyeItem && color != null && shulker.getColor() != color;
	}

	/**
	 * Mirrors interact's branches in the same order, but uses client-visible flags where the
	 * server path reads entity tags.
	 */
	static boolean predictsInteraction(Player player, ItemStack held, Entity entity) {
		if (entity instanceof AbstractMinecartContainer cart
				&& BindleMinecartTransfers.handles(player, cart, held)) return true;
		if (entity instanceof AbstractChestedHorse horse
				&& BindlePackTransfers.handles(player, horse, held))
			return !BindlePackTransfers.nativeLeashAction(player, horse)
					|| BindlePackTransfers.transfersFollowers(player, horse);
		if (entity instanceof AbstractBoat boat) {
			if (BoatRecovery.preservesNativeLeashes(player, boat, held))
				return BoatRecovery.transfersFollowers(player, boat);
			if (BindleBoatTransfers.handles(player, boat, held)) return true;
			if (BoatRecovery.isGesture(player, boat, held)) return true;
		}
		if (player.isSpectator() || !player.mayBuild()) {
			return entity instanceof AbstractBoat boat && player.isShiftKeyDown()
					&& BoatCargo.canOpen(player, boat);
		}
		if (entity instanceof AbstractBoat boat) {
			var flags = (BoatFlags) boat;
			// Predicted true for a banner on a boat with no sail, an attachable container on a
			// boat with no cargo, or a sneak-click on a boat with cargo.
			return held.getItem() instanceof BannerItem && !flags.cq$hasSail()
					|| BoatCargo.canAttach(held) && !flags.cq$hasCargo()
					|| player.isShiftKeyDown() && flags.cq$hasCargo();
		}
		if (entity instanceof AbstractChestedHorse horse)
			return CaravanLinks.handles(player, horse, held);
		if (entity instanceof Shulker shulker) {
			return ChiselItem.isChisel(held) && ShulkerCamouflage.eligible(shulker)
					|| changesShulkerColor(held, shulker)
					&& ((ShulkerCamouflage) shulker).cq$camouflageDisabled();
		}
		// Checks the same conditions as the server's leatherworker upgrade, with countItem in
		// place of the slot scan and the player's level for the cauldron search.
		return entity instanceof Villager villager && held.is(Items.EMERALD)
				&& JalreVan.is(player.getOffhandItem(), "bindle")
				&& !upgraded(player.getOffhandItem())
				&& player.getInventory().countItem(Items.RABBIT_HIDE) > 0
				&& villager.getVillagerData().profession().is(VillagerProfession.LEATHERWORKER)
				&& BlockPos.betweenClosedStream(villager.blockPosition().offset(-1, -1, -1),
						villager.blockPosition().offset(1, 1, 1))
						.anyMatch(pos -> player.level()
								.getBlockState(pos).getBlock() instanceof AbstractCauldronBlock);
	}

	/**
	 * Reads the flag from a copy of the custom data; stacks with no custom data count as not
	 * upgraded.
	 */
	public static boolean upgraded(ItemStack stack) {
		return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)
				.copyTag().getBooleanOr("jalrevan_upgraded", false);
	}

	public static void tick(Entity entity) {
		// Ticks only on the server; client-side entities return at once.
		if (!(entity.level() instanceof ServerLevel level)) return;
		if (entity instanceof Player player) {
			var bindle = player.getOffhandItem();
			boolean active = player.isAlive() && !player.isSpectator()
					&& JalreVan.is(bindle, "bindle");
			if (active) tickBindle(player, level, bindle);
			WorldMechanics.playerTick(player, level);
			// While the player rides a cq_sail boat that is in water, the two held stacks stay
			// pointed by navigation, and every other slot is reverted. A compass moved from the
			// hand into a storage slot is therefore restored on the next tick.
			boolean sailing = player.getVehicle() instanceof AbstractBoat boat
					&& boat.entityTags().contains("cq_sail") && boat.isInWater();
			for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
				var stack = player.getInventory().getItem(i);
				if (!sailing || (stack != player.getMainHandItem()
						&& stack != player.getOffhandItem())) restoreCompass(stack);
			}
		}
		if (entity instanceof AbstractBoat boat) {
			// Transient boat flags are copied from the persisted tags every tick so the client
			// sees attachments added or removed by other code.
			boolean sail = entity.entityTags().contains("cq_sail");
			((BoatFlags) boat).cq$setSail(sail);
			((BoatFlags) boat).cq$setCargo(entity.entityTags().contains("cq_cargo"));
			navigation(boat, level, sail);
			// Every fourth tick a cq_barrel boat pulls live floating items within 1.5 blocks into
			// its cargo, using the hopper insertion logic through an ownerless CargoView.
			if (entity.entityTags().contains("cq_barrel") && entity.tickCount % 4 == 0) {
				for (var drop : level.getEntitiesOfClass(ItemEntity.class,
						entity.getBoundingBox().inflate(1.5), it -> it.isAlive() && it.isInWater())) {
					var hold = ((Cargo) entity).cq$cargo();
					// canAccept skips drops that could not fit in any of the 27 slots, before the
					// hopper insertion is attempted.
					if (CargoView.canAccept(hold, drop.getItem()))
						HopperBlockEntity.addItem(new CargoView(hold), drop);
				}
			}
			((BoatFlags) boat).cq$syncAttachments();
		}
		if (entity instanceof Shulker shulker) ShulkerCamouflage.refresh(shulker);
		if (entity instanceof AbstractChestedHorse horse)
			((CaravanFlags) horse).cq$setCaravan(entity.entityTags().contains("cq_caravan"));
		if (entity instanceof AbstractChestedHorse horse
				&& entity.entityTags().contains("cq_caravan")) {
			// A caravan horse more than 3 blocks from its leash holder paths toward it at speed
			// 1.15; every 200 ticks it also runs farm.
			if (horse.getLeashHolder() instanceof Entity leader && horse.distanceTo(leader) > 3.0F)
				horse.getNavigation().moveTo(leader, 1.15);
			if (entity.tickCount % 200 == 0) WorldMechanics.farm(horse, level);
		}
		// Dropped compasses are restored so a thrown compass does not keep a borrowed target.
		if (entity instanceof ItemEntity drop) restoreCompass(drop.getItem());
		WorldMechanics.contact(entity, level);
	}

	/**
	 * Pulls nearby drops into an offhand bindle and applies slowness when it is full. Storage is
	 * the bindle's CONTAINER component, rebuilt through a temporary SimpleContainer.
	 */
	private static void tickBindle(Player player, ServerLevel level, ItemStack bindle) {
		var stored = bindle.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY);
		boolean overflow = stored.size() > BINDLE_SLOTS;
		int state = bindleReadOnlyFullness(stored);
		boolean full = state == 1;
		// Drops are scanned only every fourth tick, within 2 blocks, and never when the bindle
		// overflows or is already full.
		List<ItemEntity> drops = overflow || full || player.tickCount % 4 != 0
				? List.of() : level.getEntitiesOfClass(ItemEntity.class, player.getBoundingBox()
						.inflate(2.0), drop -> canCollect(player, drop));
		// Rewrite the contents only when they are malformed or something was picked up.
		if (state < 0 || !drops.isEmpty()) {
			List<ItemStack> old = stored.itemCopies().toList();
			// Sized max(9, stored size) so an overflowing list keeps every stored item when it is
			// rewritten.
			var inventory = new SimpleContainer(Math.max(BINDLE_SLOTS, old.size()));
			for (int i = 0; i < old.size(); i++) inventory.setItem(i, old.get(i));
			for (var drop : drops) {
				var stack = drop.getItem();
				var rest = inventory.addItem(stack);
				// addItem returns what did not fit. Example: a 64-stack drop with 40 free spaces
				// leaves rest 24, so picked is 40 and the drop stays in the world with 24.
				int picked = stack.getCount() - rest.getCount();
				if (picked <= 0) continue;
				// take plays the pickup animation for the picked amount before the drop is
				// discarded or shrunk.
				player.take(drop, picked);
				player.awardStat(Stats.ITEM_PICKED_UP.get(stack.getItem()), picked);
				player.onItemPickup(drop);
				if (rest.isEmpty()) drop.discard();
				else drop.setItem(rest);
				level.playSound(null, player.blockPosition(), CQSounds.BINDLE_INSERT,
						SoundSource.PLAYERS, 0.15F, 1.6F);
			}
			List<ItemStack> contents = new ArrayList<>(inventory.getContainerSize());
			// Fullness is recomputed after pickup: any empty or partial slot clears it, and
			// overflow forces it back on.
			full = true;
			for (int i = 0; i < inventory.getContainerSize(); i++) {
				var stack = inventory.getItem(i);
				contents.add(stack.copy());
				if (stack.isEmpty() || stack.getCount() < stack.getMaxStackSize()) full = false;
			}
			full |= overflow;
			var updated = ItemContainerContents.fromItems(contents);
			// The component is written only when the contents actually changed, so idle ticks
			// leave the stack untouched.
			if (!updated.equals(stored)) bindle.set(DataComponents.CONTAINER, updated);
		}
		if (full && !upgraded(bindle)) {
			// A 25-tick slowness renewed each tick while the bindle is full, with particles hidden
			// and the icon shown; upgraded bindles are exempt.
			player.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 25, 0, false, false, true));
		}
	}

	/** Returns 1 when all slots hold full stacks, 0 when not full, and -1 when the contents are invalid. */
	private static int bindleReadOnlyFullness(ItemContainerContents contents) {
		// More than 9 entries is invalid, which sends the caller down the rewrite path.
		if (contents.size() > BINDLE_SLOTS) return -1;
		int occupied = 0;
		boolean full = true;
		for (var stack : contents.nonEmptyItems()) {
			int maximum = stack.getMaxStackSize();
			// Rejects air, counts outside 1..max, impossible maximums, stacked damageable items,
			// and items that carry their own contents such as containers, bundles or charged
			// projectiles.
			if (stack.item().value() == Items.AIR || stack.count() <= 0 || stack.count() > maximum
					|| maximum < 1 || maximum > Item.ABSOLUTE_MAX_STACK_SIZE
					|| stack.get(DataComponents.MAX_DAMAGE) != null && maximum > 1
					|| stack.get(DataComponents.CONTAINER) != null
					|| stack.get(DataComponents.BUNDLE_CONTENTS) != null
					|| stack.get(DataComponents.CHARGED_PROJECTILES) != null) return -1;
			occupied++;
			if (stack.count() < maximum) full = false;
		}
		// nonEmptyItems skips empty entries, so any empty entry counted in size makes this -1.
		// Example: size 3 with one empty entry gives occupied 2, so the result is -1.
		if (occupied != contents.size()) return -1;
		// Returns 1 only with exactly 9 entries that each hold a full stack.
		return occupied == BINDLE_SLOTS && full ? 1 : 0;
	}

	/**
	 * A drop is collectable only if it is alive, has no pickup delay, has no pickup target or one
	 * equal to this player, is not itself a bindle, and its item may go inside container items.
	 */
	static boolean canCollect(Player player, ItemEntity drop) {
		var target = ((ItemEntityAccessor) drop).cq$pickupTarget();
		return drop.isAlive() && !drop.hasPickUpDelay()
				&& (target == null || target.equals(player.getUUID()))
				&& !JalreVan.is(drop.getItem(), "bindle")
				&& drop.getItem().getItem().canFitInsideContainerItems();
	}

	private static void navigation(AbstractBoat boat, ServerLevel level, boolean sail) {
		// Leaving the water, losing the sail or losing every player rider drops the cached target,
		// so the next voyage searches again.
		if (!sail || !boat.isInWater()) {
			NAVIGATION.remove(boat.getUUID());
			return;
		}
		var riders = boat.getPassengers().stream().filter(Player.class::isInstance)
				.map(Player.class::cast).toList();
		if (riders.isEmpty()) {
			NAVIGATION.remove(boat.getUUID());
			return;
		}
		boolean holding = riders.stream().anyMatch(player -> player.getMainHandItem().is(Items.COMPASS)
				|| player.getOffhandItem().is(Items.COMPASS));
		// With no compass held, the cache is kept but nothing is pointed or searched.
		if (!holding) return;
		var navigation = NAVIGATION.get(boat.getUUID());
		// Searches again when there is no entry, the boat changed level, or 200 ticks have passed.
		// Example: a search at game time 1000 is reused until time 1200.
		if (navigation == null || navigation.level() != level || level.getGameTime() >= navigation.expires()) {
			// Searches within 32 chunks of the boat and includes structures already found; the
			// result may be null.
			var target = level.findNearestMapStructure(EXPLORATION, boat.blockPosition(), 32, false);
			navigation = new Navigation(level, level.getGameTime() + 200L, target);
			NAVIGATION.put(boat.getUUID(), navigation);
		}
		for (var player : riders) {
			for (var held : List.of(player.getMainHandItem(), player.getOffhandItem())) {
				if (held.is(Items.COMPASS)) pointCompass(held, level, navigation.target());
			}
		}
	}

	/**
	 * A null target reverts the compass instead of pointing it anywhere.
	 */
	static void pointCompass(ItemStack stack, ServerLevel level, BlockPos target) {
		if (target == null) {
			restoreCompass(stack);
			return;
		}
		// Saves the compass's own state before its tracker is overwritten.
		rememberCompass(stack);
		// An untracked lodestone target, so the compass does not depend on a lodestone block at
		// that position.
		var tracker = new LodestoneTracker(Optional.of(GlobalPos.of(level.dimension(), target)), false);
		if (!tracker.equals(stack.get(DataComponents.LODESTONE_TRACKER)))
			stack.set(DataComponents.LODESTONE_TRACKER, tracker);
	}

	static void rememberCompass(ItemStack stack) {
		var tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		// The cq_compass marker makes this run once per borrowing: the first saved state is kept
		// until restoreCompass clears it.
		if (tag.getBooleanOr("cq_compass", false)) return;
		var old = stack.get(DataComponents.LODESTONE_TRACKER);
		tag.putBoolean("cq_compass", true);
		if (old != null) {
			tag.putBoolean("cq_had_tracker", true);
			tag.putBoolean("cq_tracked", old.tracked());
			old.target().ifPresent(pos -> {
				// The dimension is saved as its identifier string and the position as a packed
				// long, the same forms restoreCompass parses back.
				tag.putString("cq_dimension", pos.dimension().identifier().toString());
				tag.putLong("cq_position", pos.pos().asLong());
			});
		}
		stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
	}

	public static void restoreCompass(ItemStack stack) {
		var data = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
		// Stacks with no custom data, which includes unmarked compasses, return at once.
		if (data.isEmpty()) return;
		var tag = data.copyTag();
		if (!tag.getBooleanOr("cq_compass", false)) return;
		if (tag.getBooleanOr("cq_had_tracker", false)) {
			// With cq_had_tracker set, the saved tracker is rebuilt, with an empty target when no
			// position was saved; otherwise the borrowed tracker is removed outright.
			var target = tag.contains("cq_dimension")
					? Optional.of(GlobalPos.of(ResourceKey.create(Registries.DIMENSION,
							Identifier.parse(tag.getStringOr("cq_dimension", "minecraft:overworld"))),
							BlockPos.of(tag.getLongOr("cq_position", 0L))))
					: Optional.<GlobalPos>empty();
			stack.set(DataComponents.LODESTONE_TRACKER,
					new LodestoneTracker(target, tag.getBooleanOr("cq_tracked", false)));
		} else stack.remove(DataComponents.LODESTONE_TRACKER);
		// Only this class's keys are removed. The whole custom data component is dropped when
		// nothing else remains, so the stack goes back to having none.
		for (String key : List.of("cq_compass", "cq_had_tracker", "cq_tracked",
				"cq_dimension", "cq_position")) tag.remove(key);
		if (tag.isEmpty()) stack.remove(DataComponents.CUSTOM_DATA);
		else stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
	}

	/**
	 * A fixed 27-slot window onto a SimpleContainer: reads outside 0..26 return EMPTY and writes
	 * there are ignored.
	 */
	public static final class CargoView implements Container {
		final SimpleContainer backing;
		/**
		 * Decides stillValid and the close event: null means always valid, a boat defers to
		 * BoatCargo.canOpen, and anything else must be alive, in the player's level and within
		 * reach.
		 */
		final Entity owner;

		public CargoView(SimpleContainer container) { this(container, null); }
		public CargoView(SimpleContainer container, Entity owner) {
			this.backing = container;
			this.owner = owner;
		}

		/**
		 * True if any of the first 27 slots is empty or holds a partial stack of the same item
		 * with the same components.
		 */
		private static boolean canAccept(SimpleContainer backing, ItemStack stack) {
			if (stack.isEmpty()) return false;
			for (int i = 0; i < 27; i++) {
				var stored = backing.getItem(i);
				if (stored.isEmpty()
						|| stored.getCount() < stored.getMaxStackSize()
								&& ItemStack.isSameItemSameComponents(stored, stack)) return true;
			}
			return false;
		}

		@Override public int getContainerSize() { return 27; }
		@Override public boolean isEmpty() {
			for (int i = 0; i < getContainerSize(); i++) if (!getItem(i).isEmpty()) return false;
			return true;
		}

		@Override public ItemStack getItem(int slot) {
			return slot < 0 || slot >= getContainerSize() ? ItemStack.EMPTY : backing.getItem(slot);
		}

		@Override public ItemStack removeItem(int slot, int amount) {
			return slot < 0 || slot >= getContainerSize() ? ItemStack.EMPTY : backing.removeItem(slot, amount);
		}

		@Override public ItemStack removeItemNoUpdate(int slot) {
			return slot < 0 || slot >= getContainerSize() ? ItemStack.EMPTY : backing.removeItemNoUpdate(slot);
		}

		@Override public void setItem(int slot, ItemStack stack) {
			if (slot >= 0 && slot < getContainerSize()) backing.setItem(slot, stack);
		}

		@Override public void setChanged() { backing.setChanged(); }

		@Override public boolean stillValid(Player player) {
			if (owner == null) return true;
			if (owner instanceof AbstractBoat boat) return BoatCargo.canOpen(player, boat);
			// 64.0 is the squared distance, so the player must be within 8 blocks of the owner.
			return owner.isAlive() && owner.level() == player.level() && player.distanceToSqr(owner) < 64.0D;
		}

		@Override public void clearContent() {
			// Clears only the 27 visible slots of the backing container.
			for (int i = 0; i < getContainerSize(); i++) backing.setItem(i, ItemStack.EMPTY);
		}

		@Override public void stopOpen(ContainerUser user) {
			// Only boat owners on the server emit a container-close game event, attributed to the
			// closing user.
			if (owner instanceof AbstractBoat boat && boat.level() instanceof ServerLevel level) {
				level.gameEvent(GameEvent.CONTAINER_CLOSE, boat.position(),
						GameEvent.Context.of(user.getLivingEntity()));
			}
		}
	}
}
