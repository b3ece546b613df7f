package dev.jalrevan;

import java.util.OptionalInt;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.LockCode;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.monster.piglin.PiglinAi;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.component.TypedEntityData;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.gameevent.GameEvent;

/*
 * The chest or barrel carried on a boat as cargo: mounting checks, the menu,
 * and its lock. The entity's cq_cargo/cq_barrel tags mark that cargo is mounted.
 */
public final class BoatCargo {
	public static final String SAVE_KEY = "jalrevan_attachment";

	private BoatCargo() {}

	/** Only chests and barrels can ride as cargo; anything else never mounts. */
	public static boolean isContainerItem(ItemStack stack) {
		return stack.is(Items.CHEST) || stack.is(Items.BARREL);
	}

	/**
	 * Whether {@code stack} may be mounted on a boat right now: a chest or
	 * barrel item with no stored items and no loot table, neither in its
	 * components nor in its saved block-entity data.
	 */
	public static boolean canAttach(ItemStack stack) {
		if (!isContainerItem(stack)) return false;
		if (stack.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY).nonEmptyItems().iterator().hasNext()
			|| stack.has(DataComponents.CONTAINER_LOOT)) return false;
		TypedEntityData<BlockEntityType<?>> saved = stack.get(DataComponents.BLOCK_ENTITY_DATA);
		if (saved == null) return true;
		CompoundTag tag = saved.copyTagWithoutId();
		// A missing Items tag and an empty list both count as empty; any other tag there refuses
		// mounting.
		Tag items = tag.get("Items");
		return !tag.contains("LootTable")
			&& (items == null || items instanceof ListTag list && list.isEmpty());
	}

	/**
	 * The chest or barrel ItemStack mounted on the boat, as a single copy.
	 * Falls back to a bare stack of the right kind when no container item is
	 * saved, and is empty when the boat carries no cargo.
	 */
	public static ItemStack attachment(AbstractBoat boat) {
		if (!boat.entityTags().contains("cq_cargo")) return ItemStack.EMPTY;
		// Every boat passed here must implement BoatFlags.
		ItemStack saved = ((BoatFlags) boat).cq$cargoItem();
		// The count is forced to 1 whatever the saved stack holds.
		if (isContainerItem(saved)) return saved.copyWithCount(1);
		return new ItemStack(boat.entityTags().contains("cq_barrel") ? Items.BARREL : Items.CHEST);
	}

	public static boolean canOpen(Player player, AbstractBoat boat) {
		// The client reads the synced flag; the server goes by the entity tag.
		boolean cargo = boat.level().isClientSide()
			? ((BoatFlags) boat).cq$hasCargo()
			: boat.entityTags().contains("cq_cargo");
		return cargo
			&& boat.isAlive() && player.isAlive()
			&& boat.level() == player.level()
			&& player.distanceToSqr(boat) < 64.0;
	}

	public static InteractionResult open(Player player, AbstractBoat boat) {
		if (!canOpen(player, boat)) return InteractionResult.PASS;
		// The client only reports success; the lock check and the menu happen on the server.
		if (boat.level().isClientSide()) return InteractionResult.SUCCESS;
		if (!unlock(player, boat)) return InteractionResult.FAIL;
		OptionalInt menuId = player.openMenu(new SimpleMenuProvider((id, inventory, viewer) ->
			ChestMenu.threeRows(id, inventory, new Logistics.CargoView(((Cargo) boat).cq$cargo(), boat)), title(attachment(boat))));
		// If no menu opened, no open event fires and piglins are not angered.
		if (menuId.isEmpty()) return InteractionResult.FAIL;
		// Spectators neither emit the open event nor anger piglins.
		if (!player.isSpectator() && boat.level() instanceof ServerLevel level) {
			boat.gameEvent(GameEvent.CONTAINER_OPEN, player);
			PiglinAi.angerNearbyPiglins(level, player, true);
		}
		return InteractionResult.SUCCESS;
	}

	/** The same lock gate chests use, keyed off the attachment's own components. */
	public static boolean unlock(Player player, AbstractBoat boat) {
		ItemStack crate = attachment(boat);
		// With no LOCK component the crate counts as unlocked.
		if (crate.getOrDefault(DataComponents.LOCK, LockCode.NO_LOCK).canUnlock(player)) return true;
		BaseContainerBlockEntity.sendChestLockedNotifications(boat.position(), player, title(crate));
		return false;
	}

	private static Component title(ItemStack crate) {
		Component name = crate.get(DataComponents.CUSTOM_NAME);
		return name != null ? name
			: Component.translatableWithFallback("container.jalrevan.cargo_ketch", "Cargo Ketch");
	}
}
