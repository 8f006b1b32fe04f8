/*
 * Turns a scanned tree into a chest tree in one server-side call. tryTransform runs TreeScanner,
 * checks the player's permissions, and saves every affected cell's current state into a
 * TreeRecord. It registers that record with ChestTreeData before apply rewrites any block, so a
 * failed write can be rolled back through dissolve. After a successful swap, playEffects adds
 * particles and sounds, and a localized Outcome reports the result.
 */
package com.cyvenex.chesttrees.tree;

import com.cyvenex.chesttrees.block.ChestTreeChestBlock;
import com.cyvenex.chesttrees.block.ChestTreeCoreBlock;
import com.cyvenex.chesttrees.block.ChestTreeLeavesBlock;
import com.cyvenex.chesttrees.block.LeafType;
import com.cyvenex.chesttrees.registry.ModBlocks;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.Nullable;

/**
 * Performs the block swap that turns a scanned tree into a chest tree.
 *
 * <p>Every cell that will be changed is recorded into a {@link TreeRecord} <em>before</em> it is
 * touched, so {@link ChestTreeData#dissolve} can put the tree back.
 * Cells are written with {@link ChestTreeData#FLAGS}.</p>
 */
@Mod.EventBusSubscriber(modid = "avaritia_chest_trees")
public final class TreeTransformer {

    /**
     * Tasks kept until the server's tick count reaches their tick; the server runs a told task as
     * soon as it has time.
     */
    private static final List<TickTask> DELAYED = new ArrayList<>();

    private TreeTransformer() {
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            int now = event.getServer().m_129921_();
            List<TickTask> due = DELAYED.stream().filter(task -> task.m_136254_() <= now).toList();
            DELAYED.removeAll(due);
            due.forEach(TickTask::run);
        }
    }

    /** Outcome of {@link #tryTransform}, plus the info the caller needs for a chat message. */
    public record Outcome(boolean success, Component message) {
    }

    /** Scans the tree towards {@code towards} and, if valid, turns it into a chest tree. */
    public static Outcome tryTransform(ServerLevel level, BlockHitResult hit,
            @Nullable ServerPlayer player, Vec3 towards) {
        // The scan gives positions as packed longs. chestPos, corePos and the keys of logs, leaves
        // and extras are all unpacked with BlockPos.m_122022_ before the world is touched.
        TreeScanner.Scan scan = TreeScanner.scan(level, hit.m_82425_(), hit.m_82450_(), towards);
        if (!scan.ok()) {
            return new Outcome(false, Component.m_237115_(failureKey(scan.failure)));
        }
        BlockPos chestPos = BlockPos.m_122022_(scan.chestPos);

        // Make sure the player is allowed to modify the terrain (other mods / claims can veto this).
        if (player != null) {
            // Both the future chest cell and the clicked block must pass the check. Only the chest
            // cell is offered to other listeners as a break event.
            if (!level.m_7966_(player, chestPos) || !level.m_7966_(player, hit.m_82425_())) {
                return new Outcome(false, Component.m_237115_("message.avaritia_chest_trees.protected"));
            }
            BlockEvent.BreakEvent event = new BlockEvent.BreakEvent(
                    level, chestPos, level.m_8055_(chestPos), player);
            // A true result from post means a listener cancelled the event, so the transform stops
            // with the same protected message as the check above.
            if (MinecraftForge.EVENT_BUS.post(event)) {
                return new Outcome(false, Component.m_237115_("message.avaritia_chest_trees.protected"));
            }
        }

        ChestTreeData data = ChestTreeData.get(level);
        TreeRecord record = buildRecord(level, scan);
        // The record is added before apply runs, so the rollback in the catch can find and restore
        // every cell, including ones apply never reached.
        data.add(record);

        try {
            apply(level, scan);
        } catch (RuntimeException ex) {
            // Roll back whatever was already written.
            data.dissolve(level, record, false);
            return new Outcome(false, Component.m_237115_("message.avaritia_chest_trees.error"));
        }

        playEffects(level, scan, chestPos);
        return new Outcome(true, Component.m_237110_("message.avaritia_chest_trees.success", treeName(scan)));
    }

    private static String failureKey(TreeScanner.Failure failure) {
        // An enum constant named, say, NO_TRUNK would become the key
        // message.avaritia_chest_trees.fail.no_trunk. Locale.ROOT keeps the lowercasing from
        // changing under locales with special case rules.
        return "message.avaritia_chest_trees.fail." + failure.name().toLowerCase(Locale.ROOT);
    }

    private static Component treeName(TreeScanner.Scan scan) {
        // Azalea trees take the azalea name instead of their wood's name. LARGE and TALL shapes
        // wrap that species name in an extra translation, and every other shape uses it unchanged.
        String species = scan.azalea ? "azalea" : scan.wood.m_7912_();
        Component base = Component.m_237115_("tree.avaritia_chest_trees." + species);
        return switch (scan.shape) {
            case LARGE -> Component.m_237110_("tree.avaritia_chest_trees.large", base);
            case TALL -> Component.m_237110_("tree.avaritia_chest_trees.tall", base);
            default -> base;
        };
    }

    private static TreeRecord buildRecord(ServerLevel level, TreeScanner.Scan scan) {
        TreeRecord record = new TreeRecord(UUID.randomUUID(), scan.wood.m_7912_());
        for (long pos : scan.logs) {
            // Log states are read from the world here, before apply changes anything. Leaf and
            // extra states instead come from the values the scan already captured.
            BlockState state = level.m_8055_(BlockPos.m_122022_(pos));
            TreeRecord.Kind kind = TreeRecord.Kind.LOG;
            // The chest test comes first, so if chestPos and corePos were the same cell it would
            // be recorded as CHEST, which matches how apply treats it.
            if (pos == scan.chestPos) kind = TreeRecord.Kind.CHEST;
            else if (pos == scan.corePos) kind = TreeRecord.Kind.CORE;
            record.put(pos, kind, state);
        }
        for (var entry : scan.leaves.long2ObjectEntrySet()) {
            record.put(entry.getLongKey(), TreeRecord.Kind.LEAF, entry.getValue());
        }
        for (var entry : scan.extras.long2ObjectEntrySet()) {
            record.put(entry.getLongKey(), TreeRecord.Kind.EXTRA, entry.getValue());
        }
        return record;
    }

    private static void apply(ServerLevel level, TreeScanner.Scan scan) {
        BlockPos.MutableBlockPos mut = new BlockPos.MutableBlockPos();
        // Looked up once, outside the loop, because every plain log in the tree gets the same
        // themed block for the scanned wood.
        Block logBlock = ModBlocks.LOGS.get(scan.wood).get();

        // Extras first: they are cleared, leaving only their fluid behind.
        for (var entry : scan.extras.long2ObjectEntrySet()) {
            // One mutable position is reused for every write to avoid allocating a BlockPos per
            // cell. It is set before each read or write.
            mut.m_122188_(entry.getLongKey());
            // Each extra is replaced by the block form of its own fluid state. A waterlogged extra
            // therefore leaves its water in place.
            level.m_7731_(mut, entry.getValue().m_60819_().m_76188_(), ChestTreeData.FLAGS);
        }

        // Vanilla logs become our themed log blocks; the axis is preserved.
        for (long pos : scan.logs) {
            mut.m_122188_(pos);
            BlockState old = level.m_8055_(mut);
            BlockState replacement;
            if (pos == scan.chestPos) {
                replacement = ModBlocks.CHEST.get().m_49966_()
                        .m_61124_(ChestTreeChestBlock.FACING, scan.chestFacing)
                        .m_61124_(ChestTreeChestBlock.OPEN, false)
                        .m_61124_(ChestTreeChestBlock.WOOD, scan.wood);
            } else if (pos == scan.corePos) {
                replacement = ModBlocks.CORE.get().m_49966_()
                        .m_61124_(ChestTreeCoreBlock.WOOD, scan.wood);
            } else {
                // The old state must carry the axis property. If it does not, m_61143_ throws, and
                // tryTransform's catch dissolves the record.
                replacement = logBlock.m_49966_()
                        .m_61124_(RotatedPillarBlock.f_55923_, old.m_61143_(RotatedPillarBlock.f_55923_));
            }
            level.m_7731_(mut, replacement, ChestTreeData.FLAGS);
        }

        // Leaves keep their distance and waterlogging, become persistent and get their leaf type.
        Block leavesBlock = ModBlocks.LEAVES.get();
        for (var entry : scan.leaves.long2ObjectEntrySet()) {
            BlockState old = entry.getValue();
            LeafType type = TreeBlocks.leafTypeOf(old);
            // Setting the persistent flag to true stops the new leaves from decaying. Distance and
            // waterlogging are copied from the captured state, not re-read from the world.
            BlockState replacement = leavesBlock.m_49966_()
                    .m_61124_(ChestTreeLeavesBlock.LEAF_TYPE, type)
                    .m_61124_(LeavesBlock.f_54419_, true)
                    .m_61124_(LeavesBlock.f_54418_, old.m_61143_(LeavesBlock.f_54418_))
                    .m_61124_(BlockStateProperties.f_61362_, old.m_61143_(BlockStateProperties.f_61362_));
            mut.m_122188_(entry.getLongKey());
            level.m_7731_(mut, replacement, ChestTreeData.FLAGS);
        }

    }

    private static void playEffects(ServerLevel level, TreeScanner.Scan scan, BlockPos chestPos) {
        // The number of bursts is capped at 24. A tree with 10 leaves gets 10 bursts, and one with
        // 200 gets 24. Leaf positions are picked at random with replacement, so one leaf can
        // sparkle more than once.
        int sparkles = Math.min(24, scan.leaves.size());
        if (sparkles > 0) {
            long[] keys = scan.leaves.keySet().toLongArray();
            for (int i = 0; i < sparkles; i++) {
                long p = keys[level.f_46441_.m_188503_(keys.length)];
                BlockPos b = BlockPos.m_122022_(p);
                level.m_8767_(ParticleTypes.f_123748_,
                        b.m_123341_() + 0.5, b.m_123342_() + 0.5, b.m_123343_() + 0.5, 1, 0.3, 0.3, 0.3, 0.0);
            }
        }

        // Particle column up the trunk.
        // Only the y offset i * 0.9 climbs, so the six bursts sit from 0.5 to 5.0 blocks above the
        // chest cell's base.
        for (int i = 0; i < 6; i++) {
            level.m_8767_(ParticleTypes.f_123797_,
                    chestPos.m_123341_() + 0.5, chestPos.m_123342_() + 0.5 + i * 0.9, chestPos.m_123343_() + 0.5,
                    3, 0.55, 0.2, 0.55, 0.05);
        }
        level.m_8767_(ParticleTypes.f_123759_,
                chestPos.m_123341_() + 0.5, chestPos.m_123342_() + 0.6, chestPos.m_123343_() + 0.5,
                6, 0.4, 0.3, 0.4, 0.01);

        // A null player argument means no player is left out, so everyone in range hears these
        // sounds.
        level.m_5594_(null, chestPos, SoundEvents.f_12635_, SoundSource.BLOCKS, 1.0F, 0.7F);
        level.m_5594_(null, chestPos, SoundEvents.f_11749_, SoundSource.BLOCKS, 0.8F, 1.1F);

        // A further sound 12 ticks later.
        // The task is kept in DELAYED for the server's current tick plus 12. The lambda captures
        // level and chestPos, and the sound plays even if the tree changes before then.
        DELAYED.add(new TickTask(level.m_7654_().m_129921_() + 12,
                () -> level.m_5594_(null, chestPos, SoundEvents.f_11747_,
                        SoundSource.BLOCKS, 0.8F, 1.1F)));
    }
}
