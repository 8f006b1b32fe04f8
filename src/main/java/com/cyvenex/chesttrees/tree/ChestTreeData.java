/*
 * Keeps a level's chest trees as SavedData, stored by UUID and indexed by long position keys, and
 * undoes a tree when its key blocks vanish. get loads or creates the instance for a level, and
 * load rebuilds both maps from the Trees list. blockRemoved handles the loss of a tracked block:
 * it drops that entry, and if the chest or the last log went, dissolve puts the recorded original
 * blocks back and removes the tree. Changes made after loading call m_77762_.
 */
package com.cyvenex.chesttrees.tree;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.longs.LongArrayList;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Per-level storage of all chest trees, plus a block-position index that is
 * rebuilt on load.
 */
public final class ChestTreeData extends SavedData {

    /**
     * Key for the level's data storage, passed to m_164861_ in get.
     */
    public static final String NAME = "avaritia_chest_trees";

    /** Place flags for entry restoration: update clients, no neighbour updates (2 | 16). */
    public static final int FLAGS = 2 | 16;

    /**
     * trees holds each record by id; index maps every entry key from BlockPos.m_121878_ to its
     * record, is not saved, and is rebuilt by register.
     */
    private final Map<UUID, TreeRecord> trees = new HashMap<>();
    private final Long2ObjectOpenHashMap<TreeRecord> index = new Long2ObjectOpenHashMap<>();

    public static ChestTreeData get(ServerLevel level) {
        return level.m_8895_().m_164861_(ChestTreeData::load, ChestTreeData::new, NAME);
    }

    public static ChestTreeData load(CompoundTag tag) {
        ChestTreeData data = new ChestTreeData();
        ListTag list = tag.m_128437_("Trees", 10);
        for (int i = 0; i < list.size(); i++) {
            try {
                TreeRecord record = TreeRecord.load(list.m_128728_(i));
                // Records with no entries are dropped on load instead of being kept as trees that
                // own no blocks.
                if (!record.entries().isEmpty()) {
                    data.register(record);
                }
            } catch (RuntimeException e) {
                // A corrupt record must not take the whole file down with it.
            }
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (TreeRecord record : trees.values()) {
            list.add(record.save());
        }
        tag.m_128365_("Trees", list);
        return tag;
    }

    public int treeCount() {
        return trees.size();
    }

    /**
     * Returns null when no indexed entry is at pos.
     */
    public TreeRecord recordAt(BlockPos pos) {
        return index.get(pos.m_121878_());
    }

    /**
     * Used for new trees; unlike register, it marks the data changed. If the record's keys overlap
     * another tree, this record takes over those index slots.
     */
    public void add(TreeRecord record) {
        register(record);
        m_77762_();
    }

    private void register(TreeRecord record) {
        trees.put(record.id(), record);
        for (long key : record.entries().keySet()) {
            index.put(key, record);
        }
    }

    private void unregister(TreeRecord record) {
        trees.remove(record.id());
        for (long key : record.entries().keySet()) {
            // Only keys that still point at this record are removed, so a position claimed by
            // another record keeps its mapping.
            if (index.get(key) == record) {
                index.remove(key);
            }
        }
        m_77762_();
    }

    /**
     * Called after a recorded block was removed at {@code pos}: updates the
     * record and dissolves the tree when its chest or its last log went away.
     */
    public void blockRemoved(ServerLevel level, BlockPos pos) {
        long key = pos.m_121878_();
        TreeRecord record = index.get(key);
        if (record == null) {
            return;
        }
        // The key is removed from both the index and the record before any dissolve, so dissolve,
        // which copies the record's remaining keys, never processes this position.
        index.remove(key);
        TreeRecord.Entry entry = record.remove(key);
        m_77762_();
        // A null entry means the index held a key that the record no longer had; the change is
        // still marked.
        if (entry == null) {
            return;
        }
        // Removing the chest always ends the tree; any other removal ends it only once logCount()
        // is zero or less, so losing a leaf while logs remain just shrinks the record.
        if (entry.kind() == TreeRecord.Kind.CHEST) {
            dissolve(level, record, true);
            scheduleChestPositionRestore(level, pos.m_7949_(), entry.original());
        } else if (record.logCount() <= 0) {
            dissolve(level, record, false);
        }
    }

    /** Restores all entries (chest position dropped) and removes the record. */
    public void dissolve(ServerLevel level, TreeRecord record, boolean chestGone) {
        // Keys are copied before unregister, and entries are then read from the record itself,
        // which unregister does not change, so both passes still see every entry.
        LongArrayList keys = new LongArrayList(record.entries().keySet());
        unregister(record);
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        // Tree blocks first, then the extras.
        for (int pass = 0; pass < 2; pass++) {
            for (long key : keys) {
                TreeRecord.Entry entry = record.entries().get(key);
                if (entry == null) {
                    continue;
                }
                boolean extra = entry.kind() == TreeRecord.Kind.EXTRA;
                // Pass 0 skips EXTRA entries and pass 1 skips all others, so each entry is handled
                // once.
                if ((pass == 0) == extra) {
                    continue;
                }
                // This method never restores the chest position; blockRemoved schedules that
                // restore on its own, and only when the chest was the removed block.
                if (entry.kind() == TreeRecord.Kind.CHEST) {
                    continue;
                }
                cursor.m_122188_(key);
                // Entries where m_46805_ is false are skipped, and because the record is already
                // unregistered, this class does not retry them.
                if (!level.m_46805_(cursor)) {
                    continue;
                }
                BlockState current = level.m_8055_(cursor);
                if (extra) {
                    // An extra goes back only where m_60795_ or m_247087_ holds for the current
                    // state, and only if m_60710_ accepts the original state at that position.
                    if (!current.m_60795_() && !current.m_247087_()) {
                        continue; // occupied by another block
                    }
                    if (entry.original().m_60710_(level, cursor)) {
                        level.m_7731_(cursor, entry.original(), FLAGS);
                    }
                } else if (TreeBlocks.isChestTreeBlock(current)) {
                    level.m_7731_(cursor, entry.original(), FLAGS);
                }
            }
        }
    }

    /** Restores the chest position's original block a tick later, if it is still air. */
    private void scheduleChestPositionRestore(ServerLevel level, BlockPos pos, BlockState original) {
        MinecraftServer server = level.m_7654_();
        // Scheduled for tick m_129921_() + 1; the checks run again when the task executes because
        // the world may change in between, and the restore uses the same FLAGS as dissolve.
        server.m_6937_(new TickTask(server.m_129921_() + 1, () -> {
            if (level.m_46805_(pos) && level.m_8055_(pos).m_60795_()) {
                level.m_7731_(pos, original, FLAGS);
            }
        }));
    }
}
