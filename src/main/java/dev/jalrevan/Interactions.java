/*
 * Handles the mod's right-click behaviour for a held item and for a targeted block. Sneak-using a
 * filled bindle moves its contents into the inventory. A block use goes first to BindleTransfers,
 * then to the mayChange permission check, then to action, which picks one Action from the block,
 * the held stack and the clicked face. Both logical sides run that choice so they return the same
 * result, but only the server performs the change in the switch in useBlock. Marks that belong to
 * a position are kept in WorldState under the string keys declared at the top.
 */
package dev.jalrevan;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Prediction;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Leashable;
import net.minecraft.world.entity.animal.equine.AbstractChestedHorse;
import net.minecraft.world.entity.decoration.LeashFenceKnotEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.LeadItem;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.ShulkerBoxBlock;
import net.minecraft.world.level.block.WeatheringCopper;
import net.minecraft.world.level.block.entity.ShulkerBoxBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public final class Interactions {
    /**
     * WorldState keys for per-position data. Crack holds the ordinal of the face that was marked.
     * Reagent and concrete are written as 1 and concrete is removed when collected.
     * Shulker_stripped is set to 1 after scraping and 2 after dyeing.
     */
    private static final String CRACK_DATA = "crack";
    private static final String REAGENT_DATA = "reagent";
    private static final String SLAG_CONCRETE_DATA = "concrete";
    private static final String SHULKER_STRIPPED_DATA = "shulker_stripped";

    /**
     * The order of the checks in action sets which of these wins when more than one could apply;
     * the order of the constants here does not.
     */
    private enum Action {
        PASS, TETHER, EXTEND_LADDER, ROLL_LADDER, ANCHOR_LADDER,
        MARK_STONE, SCRAPE_COPPER, SCRAPE_STEEL, SCRAPE_SHULKER, DYE_SHULKER, SIFT, FERTILIZE_CROP, FERTILIZE_STEM, FERTILIZE_GROWING_PLANT, FERTILIZE_BAMBOO,
        SEAL_STEEL, HONEY_STEEL, SLIME_STEEL, PETRIFY_STEEL, OXIDIZE, CLEAN_SCRAPS, MAKE_SLAG, FILL_SLAG_BUCKET, HARDEN_CONCRETE, EMPTY_SLAG_BUCKET,
        COLLECT_CONCRETE
    }

    /** Uses one item unless the player is in creative. */
    public static void consume(Player player, ItemStack stack) {
        // In creative mode the stack is left unchanged, so loops that stop on an empty stack keep
        // running until something else stops them.
        if (!player.getAbilities().instabuild) {
            stack.shrink(1);
        }
    }

    /** Gives an item to the player, dropping it at their feet if the inventory is full. */
    public static void give(Player player, ItemStack stack) {
        player.getInventory().placeItemBackInInventory(stack, Prediction.SERVER_ONLY);
    }

    /** Applies one durability point to the tool in the player's interaction hand. */
    public static void damage(Player player, ItemStack stack, InteractionHand hand) {
        // Mapping the hand to its equipment slot makes the durability loss, and a break if one
        // happens, hit the item in the hand the player actually used.
        stack.hurtAndBreak(1, player, hand == InteractionHand.MAIN_HAND
                ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    /** Drops a Carry & Quarry item at a block position. */
    public static void drop(ServerLevel level, BlockPos pos, String itemName, int amount) {
        Block.popResource(level, pos, new ItemStack(JalreVan.item(itemName), amount));
    }

    /** Whether the player may modify the block at the given position. */
    static boolean mayChange(Player player, Level level, BlockPos pos) {
        // All five checks must pass: no spectators, the player must be allowed to build (adventure
        // mode fails here), the position must be inside the build height and inside the world
        // border, and the level must allow this player to interact there.
        return !player.isSpectator() && player.mayBuild() && level.isInWorldBounds(pos)
                && level.getWorldBorder().isWithinBounds(pos) && level.mayInteract(player, pos);
    }

    /** Empties a held bindle into the inventory when the player sneaks and uses it. */
    public static InteractionResult useItem(Player player, Level level, InteractionHand hand) {
        ItemStack held = player.getItemInHand(hand);
        // Sneaking is required, so an ordinary use of a bindle returns PASS and other item
        // handling still runs.
        if (player.isSpectator() || !JalreVan.is(held, "bindle") || !player.isShiftKeyDown()) {
            return InteractionResult.PASS;
        }
        ItemContainerContents contents = held.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY);
        // An empty bindle claims the use without doing anything, so nothing else reacts to the
        // sneak-use.
        if (contents.nonEmptyItemCopyStream().findAny().isEmpty()) {
            return InteractionResult.CONSUME;
        }
        // Only the server changes the stack. The client falls through to SUCCESS so both sides
        // report the same result.
        if (level instanceof ServerLevel server) {
            // The contents were already read into a local, so removing the component first still
            // leaves the copies to hand out, and the bindle cannot keep items it has given away.
            held.remove(DataComponents.CONTAINER);
            contents.nonEmptyItemCopyStream().forEach(stack -> give(player, stack));
            InteractionFeedback.play(server, player, player.blockPosition(), CQSounds.BINDLE_EMPTY,
                    GameEvent.ITEM_INTERACT_FINISH);
        }
        return InteractionResult.SUCCESS;
    }

    /** Resolves every tool/block use as one action shared by both logical client and server. */
    private static Action action(Player player, Level level, BlockPos pos, BlockState state, ItemStack held, Direction face) {
        // The checks below run in a fixed priority. For example, a rope ladder held against a
        // ladder block extends it before any chisel, dye or cauldron check is reached.
        Block target = state.getBlock();
        // A lead used on a fence only becomes TETHER when at least one caravan mount qualifies.
        // Otherwise the lead falls through to later checks and, if none match, to vanilla
        // handling.
        if (target instanceof FenceBlock && held.is(Items.LEAD)
                && !tetherable(player, level, pos).isEmpty()) {
            return Action.TETHER;
        }
        // The cast requires the registered rope_ladder block to be a RopeLadderBlock. Every ladder
        // action below depends on it.
        var ladder = (RopeLadderBlock) JalreVan.block("rope_ladder");
        if (target == ladder && JalreVan.is(held, "rope_ladder")) {
            return Action.EXTEND_LADDER;
        }
        // A block that opens a menu, such as a chest, still opens it on a plain click. Rolling up
        // or anchoring a ladder on it requires sneaking.
        boolean menuAnchor = target != ladder && state.getMenuProvider(level, pos) != null;
        // Clicking a non-ladder block that carries an anchored ladder rolls that ladder up. If the
        // block has a menu and the player is not sneaking, the result is PASS so the menu opens
        // instead.
        if (target != ladder && ladder.findAnchoredTop(level, pos, face) != null) {
            return !menuAnchor || player.isShiftKeyDown() ? Action.ROLL_LADDER : Action.PASS;
        }
        // Anchoring places a ladder in the cell next to the clicked face. That cell must be
        // replaceable, and attachmentState must give a valid state for it.
        if (JalreVan.is(held, "rope_ladder") && level.getBlockState(pos.relative(face)).canBeReplaced()
                && (!menuAnchor || player.isShiftKeyDown())
                && ladder.attachmentState(level, pos.relative(face), face) != null) {
            return Action.ANCHOR_LADDER;
        }
        if (ChiselItem.isChisel(held)) {
            if (target == Blocks.STONE || target == Blocks.DEEPSLATE) {
                return Action.MARK_STONE;
            }
            if (target == vanillaBlock("oxidized_copper")) {
                return Action.SCRAPE_COPPER;
            }
            if (target == JalreVan.block("stainless_steel_block")) {
                return Action.SCRAPE_STEEL;
            }
            // Only undyed boxes (null color) qualify, and only when Visuals does not already
            // report the block entity as stripped, so a box is scraped at most once.
            if (target instanceof ShulkerBoxBlock box && box.getColor() == null
                    && !Visuals.stripped(level.getBlockEntity(pos))) {
                return Action.SCRAPE_SHULKER;
            }
        }
        // The held stack must be a dye item that also carries a DYE component, since DYE_SHULKER
        // later reads the colour from that component.
        if (held.getItem() instanceof DyeItem
                && held.get(DataComponents.DYE) != null && target instanceof ShulkerBoxBlock) {
            return Action.DYE_SHULKER;
        }
        if (target == JalreVan.block("sediment_sieve") && held.is(Items.BRUSH)) {
            // The sieve works on the block directly above it. Only gravel, dirt, mud or dense clay
            // there can be sifted.
            BlockState sediment = level.getBlockState(pos.above());
            if (sediment.is(Blocks.GRAVEL) || sediment.is(Blocks.DIRT)
                    || sediment.is(Blocks.MUD) || sediment.is(JalreVan.block("dense_clay"))) {
                return Action.SIFT;
            }
        }
        if (JalreVan.is(held, "super_fertilizer")) {
            // A block accepted by more than one fertilizer helper takes the first matching branch:
            // crop, then growing plant, then bamboo, then sugar cane or cactus.
            if (SuperFertilizer.isCrop(state)) {
                return Action.FERTILIZE_CROP;
            }
            if (GrowingPlantFertilizer.accepts(state)) {
                return Action.FERTILIZE_GROWING_PLANT;
            }
            if (BambooFertilizer.accepts(state)) {
                return Action.FERTILIZE_BAMBOO;
            }
            if (target == Blocks.SUGAR_CANE || target == Blocks.CACTUS) {
                return Action.FERTILIZE_STEM;
            }
        }
        // The four steel checks each accept one block with one item, so the block must pass
        // through steel, scraped, honeyed and slimed in that order.
        if (target == JalreVan.block("steel_block")
                && JalreVan.is(held, "derusting_cream")) {
            return Action.SEAL_STEEL;
        }
        if (target == JalreVan.block("scraped_steel") && held.is(Items.HONEY_BOTTLE)) {
            return Action.HONEY_STEEL;
        }
        if (target == JalreVan.block("honeyed_steel") && held.is(Items.SLIME_BALL)) {
            return Action.SLIME_STEEL;
        }
        if (target == JalreVan.block("slimed_steel")
                && JalreVan.is(held, "ceramic_cream")) {
            return Action.PETRIFY_STEEL;
        }
        if (JalreVan.is(held, "oxidizer_reagent")
                && target instanceof WeatheringCopper) {
            return Action.OXIDIZE;
        }
        // Steel scraps work at any water level. A slag block needs the cauldron filled to
        // MAX_FILL_LEVEL.
        if (target == Blocks.WATER_CAULDRON) {
            if (JalreVan.is(held, "steel_scraps")) {
                return Action.CLEAN_SCRAPS;
            }
            if (JalreVan.is(held, "slag_block")
                    && state.getValue(LayeredCauldronBlock.LEVEL) == LayeredCauldronBlock.MAX_FILL_LEVEL) {
                return Action.MAKE_SLAG;
            }
        }
        // The wet-slag cases come before the concrete check, so a cauldron is only tested for
        // concrete when it does not hold wet slag.
        if (ProcessCauldronBlock.contains(state, ProcessCauldronBlock.Content.WET_SLAG)) {
            if (held.is(Items.BUCKET)) {
                return Action.FILL_SLAG_BUCKET;
            }
            if (JalreVan.is(held, "amorphous_impurity")) {
                return Action.HARDEN_CONCRETE;
            }
        }
        if (target == Blocks.CAULDRON && JalreVan.is(held, "wet_slag_bucket")) {
            return Action.EMPTY_SLAG_BUCKET;
        }
        // A concrete cauldron is collected whatever the player holds, including an empty hand.
        if (ProcessCauldronBlock.contains(state, ProcessCauldronBlock.Content.CONCRETE)) {
            return Action.COLLECT_CONCRETE;
        }
        return Action.PASS;
    }

    /** Handles bindle transfers first, then performs the resolved block action on the server. */
    public static InteractionResult useBlock(Player player, Level level,
                                              InteractionHand hand, BlockHitResult hit) {
        BlockPos pos = hit.getBlockPos();
        // Any result from a bindle transfer other than PASS ends the use here, before the
        // permission check and action resolution run.
        InteractionResult transfer = BindleTransfers.use(player, level, hand, hit);
        if (transfer != InteractionResult.PASS) {
            return transfer;
        }
        if (!mayChange(player, level, pos)) {
            return InteractionResult.PASS;
        }
        BlockState state = level.getBlockState(pos);
        ItemStack held = player.getItemInHand(hand);
        Action action = action(player, level, pos, state, held, hit.getDirection());
        if (action == Action.PASS) {
            return InteractionResult.PASS;
        }
        // Dyeing a box to the colour it already has is claimed with CONSUME on both sides, so no
        // dye is spent and nothing else handles the click.
        if (action == Action.DYE_SHULKER
                && ((ShulkerBoxBlock) state.getBlock()).getColor() == held.get(DataComponents.DYE)) {
            return InteractionResult.CONSUME;
        }
        // On the client execution skips straight to SUCCESS. Inside the switch, CONSUME means the
        // server could not apply the change, and FAIL means a permission check on another position
        // failed.
        if (level instanceof ServerLevel server) {
            switch (action) {
                case TETHER -> {
                for (AbstractChestedHorse mount : tetherable(player, level, pos)) {
                    mount.setLeashedTo(LeashFenceKnotEntity.getOrCreateKnot(server, pos), true);
                }
                LeadItem.bindPlayerMobs(player, level, pos);
                InteractionFeedback.play(server, player, pos, CQSounds.CARAVAN_TETHER,
                        GameEvent.BLOCK_ATTACH);
            }
                case EXTEND_LADDER -> {
                var ladder = (RopeLadderBlock) JalreVan.block("rope_ladder");
                // Walks down from the clicked ladder through its run. It stops at the first cell
                // that is not part of the same run, or at an anchored ladder below the start,
                // which begins a separate run. For example, a run of 3 with air below leaves
                // placePos on the air cell under the third block.
                BlockPos placePos = pos;
                while (RopeLadderBlock.sameRun(state, server.getBlockState(placePos))
                        && (placePos.equals(pos) || !server.getBlockState(placePos)
                        .getValue(RopeLadderBlock.ANCHORED))) {
                    placePos = placePos.below();
                }
                int placed = 0;
                // One ladder is placed per replaceable cell going downward, each time taking one
                // from the stack. The loop stops at the minimum Y, at an obstruction, at an empty
                // stack, or when permission or placement fails.
                while (placePos.getY() >= server.getMinY()
                        && server.getBlockState(placePos).canBeReplaced() && !held.isEmpty()) {
                    if (!mayChange(player, server, placePos)
                            || !server.setBlockAndUpdate(placePos, ladder.extensionState(
                                    state, server, placePos))) {
                        break;
                    }
                    consume(player, held);
                    placePos = placePos.below();
                    placed++;
                }
                // If nothing was placed, the use is claimed without playing a sound.
                if (placed == 0) return InteractionResult.CONSUME;
                InteractionFeedback.play(server, player, pos, CQSounds.LADDER_EXTEND,
                        GameEvent.BLOCK_PLACE);
            }
                case ROLL_LADDER -> {
                var ladder = (RopeLadderBlock) JalreVan.block("rope_ladder");
                // The anchored top is found again on the server, because the world may have
                // changed since the action was resolved.
                BlockPos top = ladder.findAnchoredTop(server, pos, hit.getDirection());
                if (top == null) return InteractionResult.CONSUME;
                BlockState column = server.getBlockState(top);
                BlockPos bottom = top;
                // Permission is checked for every cell of the run before anything is removed. A
                // refusal anywhere returns FAIL and leaves the ladder intact. The cell where the
                // walk ends, bottom, is not part of the run.
                while (RopeLadderBlock.sameRun(column, server.getBlockState(bottom))
                        && (bottom.equals(top) || !server.getBlockState(bottom)
                        .getValue(RopeLadderBlock.ANCHORED))) {
                    if (!mayChange(player, server, bottom)) return InteractionResult.FAIL;
                    bottom = bottom.below();
                }
                int count = 0;
                // Only blocks that were actually removed are counted, so the items returned match
                // what left the world.
                for (BlockPos current = top; !current.equals(bottom); current = current.below()) {
                    if (server.removeBlock(current, false)) count++;
                }
                // Items are returned in stacks of at most 64. For a count of 150 this gives stacks
                // of 64, 64 and 22.
                for (; count > 0; count -= Math.min(64, count)) {
                    give(player, new ItemStack(JalreVan.item("rope_ladder"), Math.min(64, count)));
                }
                InteractionFeedback.play(server, player, pos, CQSounds.LADDER_ROLL,
                        GameEvent.BLOCK_DESTROY);
            }
                case ANCHOR_LADDER -> {
                // Permission and the attachment state are checked again on the server for the
                // neighbouring cell. One ladder is consumed only after placement succeeds.
                BlockPos placePos = pos.relative(hit.getDirection());
                if (!mayChange(player, server, placePos)) return InteractionResult.FAIL;
                var ladder = (RopeLadderBlock) JalreVan.block("rope_ladder");
                BlockState attachment = ladder.attachmentState(server, placePos, hit.getDirection());
                if (attachment == null || !server.setBlockAndUpdate(placePos, attachment)) {
                    return InteractionResult.CONSUME;
                }
                consume(player, held);
                InteractionFeedback.play(server, player, pos, CQSounds.LADDER_ANCHOR,
                        GameEvent.BLOCK_PLACE);
            }
                case MARK_STONE -> {
                WorldState data = WorldState.get(server);
                // The default of -1 never equals a face ordinal, so the first mark always goes
                // ahead. Marking the same face again is claimed without wearing the chisel.
                // Marking a different face overwrites the stored face.
                if (data.get(CRACK_DATA, pos, -1L) == hit.getDirection().ordinal()) {
                    return InteractionResult.CONSUME;
                }
                data.put(CRACK_DATA, pos, hit.getDirection().ordinal());
                // The crack overlay uses an id from Harvesting.crackId, so the same position
                // always maps to the same overlay id.
                server.destroyBlockProgress(Harvesting.crackId(pos), pos, 6);
                damage(player, held, hand);
                InteractionFeedback.change(server, player, pos, CQSounds.CHISEL_MARK);
            }
                case SCRAPE_COPPER, SCRAPE_STEEL, SCRAPE_SHULKER -> {
                boolean shulker = action == Action.SCRAPE_SHULKER;
                // A shulker box is turned back into the plain box, keeping its contents, and gets
                // flag 1. Copper and steel are swapped for their next block and drop one
                // byproduct.
                if (shulker) {
                    if (!recolorBox(server, pos, Blocks.SHULKER_BOX)) {
                        return InteractionResult.CONSUME;
                    }
                    WorldState.get(server).put(SHULKER_STRIPPED_DATA, pos, 1L);
                    drop(server, pos, "shulker_shavings", 1);
                } else {
                    Block next = action == Action.SCRAPE_COPPER
                            ? vanillaBlock("weathered_copper") : JalreVan.block("scraped_steel");
                    if (!server.setBlockAndUpdate(pos, next.defaultBlockState())) {
                        return InteractionResult.CONSUME;
                    }
                    drop(server, pos, action == Action.SCRAPE_COPPER
                            ? "verdigris_powder" : "steel_scraps", 1);
                }
                // The tool takes damage only after the block change succeeded. Every failure path
                // above returns first.
                damage(player, held, hand);
                server.levelEvent(3005, pos, 0);
                InteractionFeedback.change(server, player, pos, action == Action.SCRAPE_COPPER ? CQSounds.SCRAPE_COPPER
                        : action == Action.SCRAPE_STEEL ? CQSounds.SCRAPE_STEEL : CQSounds.SHULKER_SHAVE);
            }
                case DYE_SHULKER -> {
                DyeColor color = held.get(DataComponents.DYE);
                // The block name is the dye's name plus a suffix. For example, red dye looks up
                // "red_shulker_box".
                Block next = vanillaBlock(color.getName() + "_shulker_box");
                if (!recolorBox(server, pos, next)) return InteractionResult.CONSUME;
                // Flag 2 marks the box as dyed, as opposed to the 1 written after scraping.
                WorldState.get(server).put(SHULKER_STRIPPED_DATA, pos, 2L);
                consume(player, held);
                InteractionFeedback.change(server, player, pos, CQSounds.SHULKER_DYE);
            }
                case SIFT -> {
                BlockPos media = pos.above();
                if (!mayChange(player, server, media)) return InteractionResult.FAIL;
                // The sediment's state is read before it is removed, because both the particles
                // and the dense-clay check need it afterwards.
                BlockState mediaState = server.getBlockState(media);
                if (!server.removeBlock(media, false)) return InteractionResult.CONSUME;
                server.sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, mediaState),
                        pos.getX() + 0.5, pos.getY() + 1.25, pos.getZ() + 0.5,
                        35, 0.4, 0.4, 0.4, 0.01);
                // The roll falls between 0 and 999. Below 10 drops an ancient seed, 10–349 a
                // copper nugget, 350–599 an iron nugget, 600–799 a clay ball, and 800–999 flint.
                int roll = server.getRandom().nextInt(1_000);
                // Dense clay doubles only the copper and iron range. For example, a roll of 420 on
                // dense clay drops 2 iron nuggets, while a roll of 700 drops 1 clay ball.
                int amount = mediaState.is(JalreVan.block("dense_clay")) && roll >= 10 && roll < 600 ? 2 : 1;
                if (roll < 10) {
                    drop(server, media, "ancient_seed", amount);
                } else {
                    ItemStack loot = new ItemStack(roll < 350 ? Items.COPPER_NUGGET
                            : roll < 600 ? Items.IRON_NUGGET : roll < 800 ? Items.CLAY_BALL : Items.FLINT, amount);
                    Block.popResource(server, media, loot);
                }
                damage(player, held, hand);
                InteractionFeedback.play(server, player, pos, CQSounds.SIEVE_SIFT,
                        GameEvent.BLOCK_DESTROY);
            }
                case FERTILIZE_CROP -> {
                if (!SuperFertilizer.grow(player, server, pos, state)) {
                    return InteractionResult.CONSUME;
                }
                consume(player, held);
                growthFeedback(server, player, pos);
            }
                case FERTILIZE_STEM -> {
                BlockPos tip = pos;
                while (server.getBlockState(tip.above()).is(state.getBlock())) tip = tip.above();
                int growth = 0;
                // Adds up to 5 copies of the clicked block's state above the top. It stops early
                // at a non-empty cell, a position the player may not change, or a failed
                // placement. For example, cane 2 tall with open air above becomes 7 tall.
                for (int i = 0; i < 5 && server.isEmptyBlock(tip.above())
                        && mayChange(player, server, tip.above()); i++) {
                    tip = tip.above();
                    if (!server.setBlockAndUpdate(tip, state)) break;
                    growth++;
                }
                if (growth == 0) return InteractionResult.CONSUME;
                consume(player, held);
                // The particles and sound play at the new top of the column, not at the clicked
                // block.
                growthFeedback(server, player, tip);
            }
                case FERTILIZE_GROWING_PLANT -> {
                BlockPos tip = GrowingPlantFertilizer.grow(player, server, pos, state);
                if (tip == null) {
                    return InteractionResult.CONSUME;
                }
                consume(player, held);
                growthFeedback(server, player, tip);
            }
                case FERTILIZE_BAMBOO -> {
                BlockPos tip = BambooFertilizer.grow(player, server, pos);
                if (tip == null) {
                    return InteractionResult.CONSUME;
                }
                consume(player, held);
                growthFeedback(server, player, tip);
            }
                case SEAL_STEEL, HONEY_STEEL, SLIME_STEEL, PETRIFY_STEEL -> {
                // Each step of the steel chain replaces the block with the next stage. The default
                // branch covers PETRIFY_STEEL, the only case left.
                String next = switch (action) {
                    case SEAL_STEEL -> "stainless_steel_block";
                    case HONEY_STEEL -> "honeyed_steel";
                    case SLIME_STEEL -> "slimed_steel";
                    default -> "petrified_steel_block";
                };
                if (!server.setBlockAndUpdate(pos, JalreVan.block(next).defaultBlockState())) {
                    return InteractionResult.CONSUME;
                }
                consume(player, held);
                // A glass bottle is returned only outside creative. If the honey bottle was the
                // last one in the hand, the bottle goes into that hand; otherwise it goes to the
                // inventory.
                if (action == Action.HONEY_STEEL && !player.getAbilities().instabuild) {
                    if (held.isEmpty()) player.setItemInHand(hand, new ItemStack(Items.GLASS_BOTTLE));
                    else give(player, new ItemStack(Items.GLASS_BOTTLE));
                }
                SoundEvent sound = switch (action) {
                    case SEAL_STEEL -> CQSounds.STEEL_SEAL;
                    case HONEY_STEEL -> CQSounds.STEEL_HONEY;
                    case SLIME_STEEL -> CQSounds.STEEL_SLIME;
                    default -> CQSounds.STEEL_PETRIFY;
                };
                InteractionFeedback.change(server, player, pos, sound);
            }
                case OXIDIZE -> {
                WorldState data = WorldState.get(server);
                // Copper with no further oxidation stage, or a position already flagged, is
                // claimed without using the reagent.
                if (WeatheringCopper.getNext(state.getBlock()).isEmpty()
                        || data.get(REAGENT_DATA, pos, 0L) != 0L) {
                    return InteractionResult.CONSUME;
                }
                data.put(REAGENT_DATA, pos, 1L);
                consume(player, held);
                server.levelEvent(3005, pos, 0);
                InteractionFeedback.change(server, player, pos, CQSounds.OXIDIZER_USE);
            }
                case CLEAN_SCRAPS -> {
                // Each scrap lowers the water level by one and gives one rusty powder.
                LayeredCauldronBlock.lowerFillLevel(state, server, pos);
                consume(player, held);
                give(player, new ItemStack(JalreVan.item("rusty_powder")));
                InteractionFeedback.change(server, player, pos, CQSounds.SCRAPS_CLEAN);
            }
                case MAKE_SLAG -> {
                // A full water cauldron becomes a process cauldron holding wet slag, using up one
                // slag block.
                if (!server.setBlockAndUpdate(pos, ProcessCauldronBlock.state(ProcessCauldronBlock.Content.WET_SLAG))) {
                    return InteractionResult.CONSUME;
                }
                consume(player, held);
                InteractionFeedback.change(server, player, pos, CQSounds.SLAG_MIX);
            }
                case FILL_SLAG_BUCKET -> {
                if (!server.setBlockAndUpdate(pos, Blocks.CAULDRON.defaultBlockState())) {
                    return InteractionResult.CONSUME;
                }
                // ItemUtils.createFilledResult trades one bucket from the held stack for the
                // filled slag bucket. The result replaces whatever is in the hand.
                player.setItemInHand(hand, ItemUtils.createFilledResult(held, player,
                        new ItemStack(JalreVan.item("wet_slag_bucket"))));
                InteractionFeedback.play(server, player, pos, CQSounds.SLAG_BUCKET_FILL,
                        GameEvent.FLUID_PICKUP);
            }
                case HARDEN_CONCRETE -> {
                if (!server.setBlockAndUpdate(pos, ProcessCauldronBlock.state(ProcessCauldronBlock.Content.CONCRETE))) {
                    return InteractionResult.CONSUME;
                }
                consume(player, held);
                server.sendParticles(new DustParticleOptions(0xB1B737, 1), pos.getX() + 0.5,
                        pos.getY() + 1.0, pos.getZ() + 0.5, 30, 0.35, 0.35, 0.35, 0.0);
                // The concrete flag stays on the position until COLLECT_CONCRETE removes it.
                WorldState.get(server).put(SLAG_CONCRETE_DATA, pos, 1L);
                WorldMechanics.collectConcrete(server, pos);
                InteractionFeedback.change(server, player, pos, CQSounds.CONCRETE_HARDEN);
            }
                case EMPTY_SLAG_BUCKET -> {
                if (!server.setBlockAndUpdate(pos, ProcessCauldronBlock.state(ProcessCauldronBlock.Content.WET_SLAG))) {
                    return InteractionResult.CONSUME;
                }
                // The empty bucket comes back through the same helper that filled it, so emptying
                // mirrors filling the bucket.
                player.setItemInHand(hand, ItemUtils.createFilledResult(held, player,
                        new ItemStack(Items.BUCKET)));
                InteractionFeedback.play(server, player, pos, CQSounds.SLAG_BUCKET_EMPTY,
                        GameEvent.FLUID_PLACE);
            }
                case COLLECT_CONCRETE -> {
                if (!server.setBlockAndUpdate(pos, Blocks.CAULDRON.defaultBlockState())) {
                    return InteractionResult.CONSUME;
                }
                // Each collection gives exactly one hardened concrete and returns the cauldron to
                // an empty one.
                give(player, new ItemStack(JalreVan.item("hardened_concrete")));
                WorldState.get(server).remove(SLAG_CONCRETE_DATA, pos);
                InteractionFeedback.change(server, player, pos, CQSounds.CONCRETE_COLLECT);
            }
            default -> {
                return InteractionResult.PASS;
            }
            }
        }
        // Reached on the server after a successful change, and on the client for any resolved
        // action. Both sides report SUCCESS.
        return InteractionResult.SUCCESS;
    }

    private static Block vanillaBlock(String name) {
        // Looks the block up by name in the vanilla namespace, for blocks the code refers to by
        // name rather than through Blocks.
        return BuiltInRegistries.BLOCK.getValue(Identifier.withDefaultNamespace(name));
    }

    /** Lists living caravan mounts leashed to the player or their vehicle that can be tied to a knot at the position. */
    private static List<AbstractChestedHorse> tetherable(Player player, Level level, BlockPos pos) {
        // A mount qualifies only if it is alive, marked as a caravan, and leashed to the player or
        // to the vehicle the player rides. The client reads the mark through CaravanFlags and the
        // server through the cq_caravan entity tag. The null check stops a mount with no holder
        // from matching a player who is not riding, since both values would be null.
        List<AbstractChestedHorse> mounts = Leashable.leashableInArea(level, Vec3.atCenterOf(pos),
                leashable -> leashable instanceof AbstractChestedHorse mount
                        && mount.isAlive() && (level.isClientSide()
                        ? ((CaravanFlags) mount).cq$isCaravan()
                        : mount.entityTags().contains("cq_caravan"))
                        && (mount.getLeashHolder() == player
                        || mount.getLeashHolder() != null && mount.getLeashHolder() == player.getVehicle()))
                .stream().map(AbstractChestedHorse.class::cast).toList();
        if (mounts.isEmpty()) {
            return mounts;
        }
        // An existing knot is reused. Otherwise a new knot is created only to test whether a mount
        // can attach, and is never added to the level here.
        LeashFenceKnotEntity knot = LeashFenceKnotEntity.getKnot(level, pos).orElseGet(() ->
                new LeashFenceKnotEntity(level, pos));
        return mounts.stream().filter(mount -> mount.canHaveALeashAttachedTo(knot)).toList();
    }

    /**
     * Shared by all fertilizer cases: five particles and the fertilize sound at the given
     * position.
     */
    private static void growthFeedback(ServerLevel level, Player player, BlockPos pos) {
        FertilizerFeedback.particles(level, pos, 5);
        InteractionFeedback.change(level, player, pos, CQSounds.FERTILIZE);
    }

    /** Swaps the shulker box block in place, preserving its contents and components and marking it stripped. */
    static boolean recolorBox(ServerLevel level, BlockPos pos, Block target) {
        // Without a shulker box block entity at the position nothing changes and false is
        // returned.
        if (!(level.getBlockEntity(pos) instanceof ShulkerBoxBlockEntity old)) {
            return false;
        }
        BlockState oldState = level.getBlockState(pos);
        // Players viewing the old box have their menus closed before the block changes, so no menu
        // stays bound to a container that is being replaced.
        if (!oldState.is(target)) {
            for (ServerPlayer viewer : level.players()) {
                if (viewer.containerMenu.slots.stream().anyMatch(slot -> slot.container == old)) {
                    viewer.closeContainer();
                }
            }
        }
        // The contents and components are captured before anything is cleared. This snapshot is
        // the only copy used to rebuild the box.
        var saved = old.saveWithFullMetadata(level.registryAccess());
        var components = old.collectComponents();
        // The facing is carried over so the new box points the same way as the old one.
        Direction direction = oldState.getValue(ShulkerBoxBlock.FACING);
        if (!oldState.is(target)) {
            // The old block entity is emptied before replacement, so its items live only in the
            // saved snapshot. If setting the block fails, the snapshot is loaded back into the old
            // entity and false is returned.
            old.clearContent();
            if (!level.setBlockAndUpdate(pos, target.defaultBlockState()
                    .setValue(ShulkerBoxBlock.FACING, direction))) {
                old.loadWithComponents(TagValueInput.create(ProblemReporter.DISCARDING,
                        level.registryAccess(), saved));
                return false;
            }
        }
        // Runs both after a swap and when the block already was the target. In either case the
        // snapshot is reloaded into whatever box entity now stands there.
        if (level.getBlockEntity(pos) instanceof ShulkerBoxBlockEntity box) {
            box.loadWithComponents(TagValueInput.create(ProblemReporter.DISCARDING,
                    level.registryAccess(), saved));
            // Adds cq_stripped to any existing custom data rather than replacing it, so other
            // custom data on the box is kept.
            CustomData stripped = components.getOrDefault(DataComponents.CUSTOM_DATA,
                    CustomData.EMPTY).update(tag -> tag.putBoolean(
                            "cq_stripped", true));
            box.setComponents(net.minecraft.core.component.DataComponentMap.builder().addAll(
                    components).set(DataComponents.CUSTOM_DATA, stripped).build());
            box.setChanged();
            // Pushes the updated block entity data to clients, so they see the new components and
            // contents.
            level.sendBlockUpdated(pos, oldState, level.getBlockState(pos), Block.UPDATE_CLIENTS);
            return true;
        }
        return false;
    }
}
