/*
 * Holds the blocks a transformed tree replaced, mapping each packed position to its kind and
 * original block state. It also keeps a running count of log-like entries (LOG and CORE), which
 * put and remove adjust. save writes the entries as parallel position, kind and palette-index
 * arrays, plus a palette of the distinct states. load rebuilds a record by replaying put for each
 * saved entry, so the count is recomputed rather than stored.
 */
package com.cyvenex.chesttrees.tree;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.ByteArrayTag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntArrayTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.LongArrayTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.world.level.block.state.BlockState;

/** Bookkeeping for a transformed tree: each recorded block's original state keyed by packed position. */
public final class TreeRecord {

    /** How a recorded block was classified. */
    public enum Kind { LOG, LEAF, EXTRA, CORE, CHEST }

    /** Original state + kind for one recorded position. */
    public record Entry(Kind kind, BlockState original) {}

    private final UUID id;
    private final String typeName;
    private final Long2ObjectOpenHashMap<Entry> entries = new Long2ObjectOpenHashMap<>();
    /**
     * Counts entries whose kind is LOG or CORE. Only put and remove update it, so changes made
     * directly on the map returned by entries() are not counted.
     */
    private int logCount;

    public TreeRecord(UUID id, String typeName) {
        this.id = id;
        this.typeName = typeName;
    }

    public UUID id() { return id; }
    public String typeName() { return typeName; }

    public Long2ObjectOpenHashMap<Entry> entries() { return entries; }
    public int logCount() { return logCount; }

    /**
     * When the position already holds an entry, the old entry is subtracted first if it was
     * log-like. Overwriting a LOG with a LEAF lowers the count by one, and overwriting a LOG with
     * a CORE leaves it unchanged.
     */
    public void put(long pos, Kind kind, BlockState original) {
        Entry prev = entries.put(pos, new Entry(kind, original));
        if (prev != null && isLogLike(prev.kind())) logCount--;
        if (isLogLike(kind)) logCount++;
    }

    /**
     * Returns null when the position was absent, and the count is left untouched in that case.
     */
    public Entry remove(long pos) {
        Entry e = entries.remove(pos);
        if (e != null && isLogLike(e.kind())) logCount--;
        return e;
    }

    private static boolean isLogLike(Kind kind) {
        return kind == Kind.LOG || kind == Kind.CORE;
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128362_("Id", id);
        tag.m_128359_("Type", typeName);
        int n = entries.size();
        long[] positions = new long[n];
        byte[] kinds = new byte[n];
        int[] states = new int[n];
        // Each distinct original state gets the next index in first-seen order. With states A, B,
        // A, the palette holds A, B and States holds 0, 1, 0.
        Map<BlockState, Integer> palette = new HashMap<>();
        List<BlockState> order = new ArrayList<>();
        int i = 0;
        for (var e : entries.long2ObjectEntrySet()) {
            Entry v = e.getValue();
            positions[i] = e.getLongKey();
            // Kinds are stored by enum ordinal, so reordering Kind changes how existing saved data
            // reads back.
            kinds[i] = (byte) v.kind().ordinal();
            Integer idx = palette.get(v.original());
            if (idx == null) {
                idx = order.size();
                palette.put(v.original(), idx);
                order.add(v.original());
            }
            states[i] = idx;
            i++;
        }
        ListTag paletteTag = new ListTag();
        for (BlockState s : order) {
            paletteTag.add(NbtUtils.m_129202_(s));
        }
        tag.m_128365_("Palette", paletteTag);
        tag.m_128365_("Positions", new LongArrayTag(positions));
        tag.m_128365_("Kinds", new ByteArrayTag(kinds));
        tag.m_128365_("States", new IntArrayTag(states));
        return tag;
    }

    public static TreeRecord load(CompoundTag tag) {
        TreeRecord record = new TreeRecord(tag.m_128342_("Id"), tag.m_128461_("Type"));
        // 10 is the compound tag type id
        ListTag paletteTag = tag.m_128437_("Palette", 10);
        List<BlockState> palette = new ArrayList<>(paletteTag.size());
        for (int i = 0; i < paletteTag.size(); i++) {
            palette.add(NbtUtils.m_247651_(BuiltInRegistries.f_256975_.m_255303_(),
                    paletteTag.m_128728_(i)));
        }
        long[] positions = tag.m_128467_("Positions");
        byte[] kinds = tag.m_128463_("Kinds");
        int[] states = tag.m_128465_("States");
        Kind[] allKinds = Kind.values();
        // When the three arrays differ in length, only the entries up to the shortest one are
        // read.
        int n = Math.min(positions.length, Math.min(kinds.length, states.length));
        for (int i = 0; i < n; i++) {
            // An entry whose palette index or kind ordinal is out of range is skipped, and the
            // rest of the record still loads.
            if (states[i] < 0 || states[i] >= palette.size() || kinds[i] < 0 || kinds[i] >= allKinds.length) {
                continue;
            }
            record.put(positions[i], allKinds[kinds[i]], palette.get(states[i]));
        }
        return record;
    }
}
