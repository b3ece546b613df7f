// Stand-in for Minecraft's net.minecraft.world.item.equipment.Equippable: only what the mod uses.
package net.minecraft.world.item.equipment;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Locale;

import java.util.Optional;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EquipmentSlot;

public record Equippable(EquipmentSlot slot, Optional<Identifier> assetId, boolean dispensable, boolean swappable, boolean damageOnHurt, boolean equipOnInteract) {
    public static final Codec<EquipmentSlot> SLOT_CODEC = Codec.STRING.xmap(name -> EquipmentSlot.valueOf(name.toUpperCase(Locale.ROOT)), slot -> slot.name().toLowerCase(Locale.ROOT));
    public static final Codec<Equippable> CODEC = RecordCodecBuilder.create(i -> i.group(
            SLOT_CODEC.fieldOf("slot").forGetter(Equippable::slot),
            Identifier.CODEC.optionalFieldOf("asset_id").forGetter(Equippable::assetId),
            Codec.BOOL.optionalFieldOf("dispensable", true).forGetter(Equippable::dispensable),
            Codec.BOOL.optionalFieldOf("swappable", true).forGetter(Equippable::swappable),
            Codec.BOOL.optionalFieldOf("damage_on_hurt", true).forGetter(Equippable::damageOnHurt),
            Codec.BOOL.optionalFieldOf("equip_on_interact", false).forGetter(Equippable::equipOnInteract)
    ).apply(i, Equippable::new));

    public net.minecraft.world.InteractionResult swapWithEquipmentSlot(net.minecraft.world.item.ItemStack stack, net.minecraft.world.entity.player.Player player) {
        net.minecraft.world.item.ItemStack worn = player.getItemBySlot(slot);
        if (net.minecraft.world.item.ItemStack.isSameItemSameComponents(stack, worn)) return net.minecraft.world.InteractionResult.FAIL;
        // With more than one item in hand, the piece already worn is overwritten and lost here;
        // Minecraft moves it to the inventory or drops it, and also honours binding curses and
        // creative mode.
        player.setItemSlot(slot, stack.copyWithCount(1));
        stack.shrink(1);
        return net.minecraft.world.InteractionResult.SUCCESS.heldItemTransformedTo(stack.isEmpty() ? worn : stack);
    }

    public static Builder builder(EquipmentSlot slot) { return new Builder(slot); }

    public static final class Builder {
        private final EquipmentSlot slot;
        private Optional<Identifier> assetId = Optional.empty();
        private boolean dispensable = true;
        private boolean swappable = true;
        private boolean damageOnHurt = true;
        private boolean equipOnInteract;

        private Builder(EquipmentSlot slot) { this.slot = slot; }

        public Builder setDamageOnHurt(boolean value) { this.damageOnHurt = value; return this; }
        public Equippable build() { return new Equippable(slot, assetId, dispensable, swappable, damageOnHurt, equipOnInteract); }
    }
}
