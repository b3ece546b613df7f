// Stand-in for Minecraft's net.minecraft.world.LockCode: only what the mod uses (a key matched against the held item's custom name).
package net.minecraft.world;
import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public record LockCode(String key) {
    public static final LockCode NO_LOCK = new LockCode("");
    public static final Codec<LockCode> CODEC = Codec.STRING.xmap(LockCode::new, LockCode::key);

    public boolean unlocksWith(ItemStack stack) {
        if (key.isEmpty()) return true;
        var name = stack.get(DataComponents.CUSTOM_NAME);
        return !stack.isEmpty() && name != null && key.equals(name.getString());
    }

    public boolean canUnlock(Player player) { return player.isSpectator() || unlocksWith(player.getMainHandItem()); }
}
