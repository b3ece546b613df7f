/*
 * Server-side hooks around a player's block break. before returns false only for
 * petrified_steel_block. after adds effects chosen by tool and broken block: a pickaxe on a
 * crack-marked block breaks the ring of stone or deepslate in the plane of the marked face and
 * checks for a landslide. A chisel on salt crystal melts ice and clears snow within radius 5, a
 * hoe on glass may drop a glass shard, and pickaxe breaks below y=0 trigger an echo. Stored
 * entries at the position are then cleared, and breaks made by fracture are re-announced to the
 * after-break event.
 */
package dev.jalrevan;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.StainedGlassBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;

public final class Harvesting {
    /**
     * True only while fracture re-fires the after-break event, so after returns at once for those
     * nested calls instead of fracturing again.
     */
    private static final ThreadLocal<Boolean> SECONDARY_BREAK = ThreadLocal.withInitial(() -> false);

    /**
     * floorMod keeps the hash in 0..999,999,999, so results run from -1,000,000 down to
     * -1,000,999,999. For example, hash 5 gives -1,000,005.
     */
    public static int crackId(BlockPos p) {
        return -1000000 - Math.floorMod(p.hashCode(), 1_000_000_000);
    }

    public static boolean before(Level world, Player p, BlockPos pos, BlockState state, BlockEntity be) {
        return !state.is(JalreVan.block("petrified_steel_block"));
    }

    public static void after(Level world, Player player, BlockPos pos, BlockState old, BlockEntity be) {
        if (!(world instanceof ServerLevel level) || SECONDARY_BREAK.get() || player.isSpectator()) {
            return;
        }

        ItemStack tool = player.getMainHandItem();
        WorldState data = WorldState.get(level);
        long crack = CrackMarks.take(level, player, pos, old);
        // A value in 0..5 is taken as a Direction ordinal. Any other value, or a tool that is not
        // a pickaxe, means no fracture.
        boolean fractured = crack >= 0 && crack < Direction.values().length && tool.is(ItemTags.PICKAXES);
        if (fractured) {
            Direction face = Direction.values()[(int) crack];
            for (int i = -1; i <= 1; i++) {
                for (int j = -1; j <= 1; j++) {
                    if (i == 0 && j == 0) {
                        continue;
                    }

                    // The eight neighbours lie in the plane across the face's axis; for example,
                    // an UP or DOWN face (Y axis) gives the ring at the same y.
                    BlockPos at = switch (face.getAxis()) {
                        case X -> pos.offset(0, i, j);
                        case Y -> pos.offset(i, 0, j);
                        case Z -> pos.offset(i, j, 0);
                    };
                    BlockState blockState = level.getBlockState(at);
                    if (!(blockState.is(Blocks.STONE) || blockState.is(Blocks.DEEPSLATE))) {
                        continue;
                    }
                    fracture(level, player, at, blockState, tool);
                }
            }
            // Runs after every fracture, even if no neighbour broke.
            landslide(level, player, pos);
        }

        if (ChiselItem.isChisel(tool) && old.is(JalreVan.block("salt_crystal"))) {
            for (BlockPos at : BlockPos.betweenClosed(pos.offset(-5, -5, -5), pos.offset(5, 5, 5))) {
                // Trims the 11x11x11 cube to a sphere: squared distance over 25 is skipped,
                // leaving radius 5.
                if (at.distSqr(pos) > 25 || !level.hasChunkAt(at)) {
                    continue;
                }
                BlockState blockState = level.getBlockState(at);
                boolean ice = blockState.is(Blocks.ICE) || blockState.is(Blocks.FROSTED_ICE)
                        || blockState.is(Blocks.PACKED_ICE) || blockState.is(Blocks.BLUE_ICE);
                if ((ice || blockState.is(Blocks.SNOW) || blockState.is(Blocks.SNOW_BLOCK))
                        && mayDisturb(level, player, at, blockState)) {
                    if (ice) {
                        level.setBlockAndUpdate(at, Blocks.WATER.defaultBlockState());
                    } else {
                        level.removeBlock(at, false);
                    }
                }
            }
            // The cloud burst is sent even when nothing melted.
            level.sendParticles(ParticleTypes.CLOUD, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
                    150, 2.5, 1.5, 2.5, 0.02);
        }

        if (!player.getAbilities().instabuild && tool.is(ItemTags.HOES) && (old.is(Blocks.GLASS)
                || old.is(Blocks.TINTED_GLASS) || old.getBlock() instanceof StainedGlassBlock)) {
            int silk = EnchantmentHelper.getItemEnchantmentLevel(level.registryAccess()
                    .lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.SILK_TOUCH), tool);
            int fortune = EnchantmentHelper.getItemEnchantmentLevel(level.registryAccess()
                    .lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.FORTUNE), tool);
            // The chance is 5% plus 15% per fortune level, capped at 80%; fortune 3 gives 0.05*10
            // = 50%. Any silk touch prevents the shard.
            if (silk == 0 && level.getRandom().nextFloat() < Math.min(0.8D, 0.05D * (1 + fortune * 3))) {
                Interactions.drop(level, pos, "glass_shard", 1);
            }
        }

        if (pos.getY() < 0 && tool.is(ItemTags.PICKAXES)) {
            WorldMechanics.echo(player, level, pos);
        }

        // A chisel break of stone gets its own landslide check only when a fracture has not
        // already run one.
        if (!fractured && ChiselItem.isChisel(tool) && (old.is(Blocks.STONE) || old.is(Blocks.DEEPSLATE))) {
            landslide(level, player, pos);
        }
        // Runs for every server-side break that reaches here; nested secondary breaks and
        // spectators returned earlier.
        data.remove("shulker_stripped", pos);
        data.remove("reagent", pos);
    }

    /**
     * Every indirect change also goes through the before-break event, so its listeners can veto
     * it.
     */
    private static boolean mayDisturb(ServerLevel level, Player player, BlockPos pos, BlockState state) {
        return level.hasChunkAt(pos) && Interactions.mayChange(player, level, pos)
                && PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(
                level, player, pos, state, level.getBlockEntity(pos));
    }

    private static void fracture(ServerLevel level, Player player, BlockPos pos,
                                 BlockState state, ItemStack tool) {
        if (!mayDisturb(level, player, pos, state)) {
            return;
        }
        // The block entity is read before removal so drops and the re-fired event still receive
        // it.
        BlockEntity blockEntity = level.getBlockEntity(pos);
        if (!level.removeBlock(pos, false)) {
            return;
        }
        // Players with instabuild get no drops.
        if (!player.getAbilities().instabuild) {
            Block.dropResources(state, level, pos, blockEntity, player, tool);
        }
        // Level event 2001 plays the break particles and sound for this state's id.
        level.levelEvent(2001, pos, Block.getId(state));
        level.gameEvent(player, GameEvent.BLOCK_DESTROY, pos);
        // The flag makes this class's own after skip the nested event. Removing it in finally
        // clears it even if a listener throws.
        SECONDARY_BREAK.set(true);
        try {
            PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(
                    level, player, pos, state, blockEntity);
        } finally {
            SECONDARY_BREAK.remove();
        }
    }

    /**
     * Needs at least 30 stone or deepslate in the 5x5x5 cube around center. Then each gravel or
     * dirt block in the 11x7x11 box, from one below to five above center, may move to its first
     * horizontal neighbour that is empty and has two empty blocks under it, then fall.
     */
    static void landslide(ServerLevel level, Player player, BlockPos center) {
        int stone = 0;
        for (BlockPos pos : BlockPos.betweenClosed(center.offset(-2, -2, -2), center.offset(2, 2, 2))) {
            if (level.hasChunkAt(pos)
                    && (level.getBlockState(pos).is(Blocks.STONE) || level.getBlockState(pos).is(Blocks.DEEPSLATE))) {
                stone++;
            }
        }
        if (stone < 30) {
            return;
        }

        for (BlockPos pos : BlockPos.betweenClosed(center.offset(-5, -1, -5), center.offset(5, 5, 5))) {
            if (!level.hasChunkAt(pos)) {
                continue;
            }
            BlockState state = level.getBlockState(pos);
            if (state.is(Blocks.GRAVEL) || state.is(Blocks.DIRT)) {
                for (Direction dir : Direction.Plane.HORIZONTAL) {
                    BlockPos edge = pos.relative(dir);
                    if (level.hasChunkAt(edge) && level.isEmptyBlock(edge)
                            && level.isEmptyBlock(edge.below()) && level.isEmptyBlock(edge.below(2))
                            && Interactions.mayChange(player, level, edge)
                            && mayDisturb(level, player, pos, state)) {
                        // The block is placed at the edge and turned into a falling entity. Once
                        // the checks pass no other direction is tried, even if removal failed.
                        if (level.removeBlock(pos, false)) {
                            level.setBlockAndUpdate(edge, state);
                            FallingBlockEntity.fall(level, edge, state);
                            level.gameEvent(player, GameEvent.BLOCK_DESTROY, pos);
                        }
                        break;
                    }
                }
            }
        }
    }
}
