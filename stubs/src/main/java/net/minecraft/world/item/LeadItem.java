// Stand-in for Minecraft's net.minecraft.world.item.LeadItem: only what the mod uses.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Leashable;
import net.minecraft.world.entity.decoration.LeashFenceKnotEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;

public class LeadItem extends Item {
    public LeadItem(Properties properties) { super(properties); }

    @Override public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockState state = level.getBlockState(pos);
        if (state.is(TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("leashable_knots"))) && context.getPlayer() != null) return bindPlayerMobs(context.getPlayer(), level, pos);
        return InteractionResult.PASS;
    }

    public static InteractionResult bindPlayerMobs(Player player, Level level, BlockPos pos) {
        LeashFenceKnotEntity knot = null;
        List<Leashable> leashed = Leashable.leashableInArea(level, pos.getCenter(), leashable -> leashable.getLeashHolder() == player);
        boolean bound = false;
        for (Leashable leashable : leashed) {
            // Unlike Minecraft, creating the knot here plays no placement sound.
            if (knot == null) knot = LeashFenceKnotEntity.getOrCreateKnot(level, pos);
            if (leashable.canHaveALeashAttachedTo(knot)) { leashable.setLeashedTo(knot, true); bound = true; }
        }
        if (!bound) return InteractionResult.PASS;
        level.gameEvent(GameEvent.BLOCK_ATTACH, pos, GameEvent.Context.of(player));
        return InteractionResult.SUCCESS_SERVER;
    }
}
