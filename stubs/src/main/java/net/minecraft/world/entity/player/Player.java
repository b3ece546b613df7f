// Stand-in for Minecraft's net.minecraft.world.entity.player.Player: only what the mod uses.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stat;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ContainerUser;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Player extends net.minecraft.world.entity.Avatar implements ContainerUser {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    protected FoodData foodData = new FoodData();
    private final GameProfile gameProfile;
    public final InventoryMenu inventoryMenu;
    public AbstractContainerMenu containerMenu;

    public Player(Level level, GameProfile gameProfile) {
        super(EntityType.PLAYER, level);
        this.setUUID(gameProfile.id());
        this.gameProfile = gameProfile;
        this.inventoryMenu = new InventoryMenu(inventory, !level.isClientSide(), this);
        this.containerMenu = inventoryMenu;
        getAttribute(net.minecraft.world.entity.ai.attributes.Attributes.MOVEMENT_SPEED).setBaseValue(0.1);
    }

    public GameProfile getGameProfile() { return gameProfile; }
    public Inventory getInventory() { return inventory; }
    public Abilities getAbilities() { return abilities; }
    public FoodData getFoodData() { return foodData; }
    @Override public LivingEntity getLivingEntity() { return this; }
    @Override public Component getName() { return Component.literal(gameProfile.name()); }
    @Override public SoundSource getSoundSource() { return SoundSource.PLAYERS; }

    /**
     * Always false in this stub, whereas in Minecraft both checks are abstract and come from the
     * player's game mode.
     */
    @Override public boolean isSpectator() { return false; }
    public boolean isCreative() { return false; }
    public boolean hasInfiniteMaterials() { return abilities.instabuild; }
    public boolean mayBuild() { return abilities.mayBuild; }
    public boolean mayInteract(ServerLevel level, BlockPos pos) { return level.mayInteract(this, pos); }
    public boolean isSecondaryUseActive() { return isShiftKeyDown(); }
    public float getDestroySpeed(BlockState state) { return inventory.getSelectedItem().getDestroySpeed(state); }
    public boolean hasCorrectToolForDrops(BlockState state) { return !state.requiresCorrectToolForDrops() || inventory.getSelectedItem().isCorrectToolForDrops(state); }
    /**
     * Fixed values here, whereas Minecraft reads the block and entity interaction range
     * attributes, whose defaults are 4.5 and 3.0.
     */
    public double blockInteractionRange() { return 4.5; }
    public double entityInteractionRange() { return 3.0; }
    public boolean isWithinBlockInteractionRange(BlockPos pos, double buffer) {
        double r = blockInteractionRange() + buffer;
        return new AABB(pos).distanceToSqr(getEyePosition()) < r * r;
    }
    public boolean isWithinEntityInteractionRange(Entity entity, double buffer) {
        double r = entityInteractionRange() + buffer;
        return entity.getBoundingBox().distanceToSqr(getEyePosition()) < r * r;
    }

    @Override public ItemStack getItemBySlot(EquipmentSlot slot) { return inventory.getEquipped(slot); }
    @Override public void setItemSlot(EquipmentSlot slot, ItemStack stack) { inventory.setEquipped(slot, stack); }
    @Override public SlotAccess getSlot(int slot) {
        return slot >= 0 && slot < inventory.getContainerSize() ? SlotAccess.forContainer(inventory, slot) : super.getSlot(slot);
    }

    public void causeFoodExhaustion(float exhaustion) {
        if (abilities.invulnerable) return;
        if (!level().isClientSide()) foodData.addExhaustion(exhaustion);
    }

    public OptionalInt openMenu(MenuProvider provider) { return OptionalInt.empty(); }
    public void closeContainer() { doCloseContainer(); }
    public void doCloseContainer() {
        if (containerMenu != inventoryMenu) containerMenu.removed(this);
        containerMenu = inventoryMenu;
    }
    public void displayClientMessage(Component message, boolean overlay) {}
    public void sendOverlayMessage(Component message) { displayClientMessage(message, true); }
    public void sendSystemMessage(Component message) { displayClientMessage(message, false); }
    public void awardStat(Stat<?> stat) { awardStat(stat, 1); }
    public void awardStat(Stat<?> stat, int amount) {}

    public ItemEntity drop(ItemStack stack, boolean throwRandomly) { return drop(stack, throwRandomly, false); }
    public ItemEntity drop(ItemStack stack, boolean throwRandomly, boolean retainOwnership) {
        if (stack.isEmpty()) return null;
        ItemEntity item = new ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), stack);
        item.setPickUpDelay(40);
        if (retainOwnership) item.setThrower(this);
        // A random throw keeps the constructor's straight-up motion and a normal throw gets no
        // spread, whereas Minecraft gives random throws a random horizontal velocity.
        if (!throwRandomly) item.setDeltaMovement(getLookAngle().scale(0.3));
        level().addFreshEntity(item);
        return item;
    }

    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        if (isSpectator()) return InteractionResult.PASS;
        ItemStack held = getItemInHand(hand);
        ItemStack copy = held.copy();
        InteractionResult result = entity.interact(this, hand);
        if (result.consumesAction()) {
            if (hasInfiniteMaterials() && held == getItemInHand(hand) && held.getCount() < copy.getCount()) held.setCount(copy.getCount());
            return result;
        }
        if (!held.isEmpty() && entity instanceof LivingEntity living) {
            InteractionResult used = held.interactLivingEntity(this, living, hand);
            if (used.consumesAction()) {
                if (held.isEmpty() && !hasInfiniteMaterials()) setItemInHand(hand, ItemStack.EMPTY);
                return used;
            }
        }
        return InteractionResult.PASS;
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // All damage is refused while invulnerable, whereas Minecraft's player still takes damage
        // whose type bypasses invulnerability, such as falling out of the world.
        if (abilities.invulnerable) return false;
        return super.hurtServer(level, source, amount);
    }
    @Override protected void tickDeath() {}
    @Override public boolean isControlledByLocalInstance() { return level().isClientSide(); }

    @Override
    public void tick() {
        super.tick();
        if (!level().isClientSide() && containerMenu != inventoryMenu && !containerMenu.stillValid(this)) closeContainer();
        if (!level().isClientSide() && this instanceof ServerPlayer serverPlayer) foodData.tick(serverPlayer);
    }

    @Override
    public void aiStep() {
        super.aiStep();
        if (getHealth() > 0.0F && !isSpectator()) {
            AABB area = getBoundingBox().inflate(1.0, 0.5, 1.0);
            List<Entity> touching = new ArrayList<>(level().getEntities(this, area, e -> !e.isRemoved()));
            for (Entity e : touching) e.playerTouch(this);
        }
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        List<ItemStack> stacks = new ArrayList<>();
        for (int i = 0; i < inventory.getContainerSize(); i++) stacks.add(inventory.getItem(i));
        // Saves every slot by position, empty ones included, whereas Minecraft stores only
        // non-empty stacks tagged with their slot numbers and keeps equipment under its own key.
        output.store("Inventory", ItemStack.OPTIONAL_CODEC.listOf(), stacks);
        output.putInt("SelectedItemSlot", inventory.getSelectedSlot());
        abilities.addSaveData(output);
        foodData.addAdditionalSaveData(output);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        input.read("Inventory", ItemStack.OPTIONAL_CODEC.listOf()).ifPresent(list -> {
            for (int i = 0; i < Math.min(list.size(), inventory.getContainerSize()); i++) inventory.setItem(i, list.get(i));
        });
        inventory.setSelectedSlot(input.getIntOr("SelectedItemSlot", 0));
        abilities.loadSaveData(input);
        foodData.readAdditionalSaveData(input);
    }
}
