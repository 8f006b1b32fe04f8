/*
 * Finds and checks a tree around a block a player targeted, and returns a Scan that either names a
 * Failure or carries the logs, leaves, extras, chest spot, core position and shape. scan first
 * picks a seed log: the hit log itself, a log within seven leaf steps, or the closest log in a
 * small box around the hit. It then flood-fills same-block logs and grows leaves outward from the
 * logs, guided by each leaf's distance value. Finally it places the chest with chooseChest and
 * sets the shape. Failures return early, either as a fresh default Scan from fail or as the partly
 * filled scan whose failure field collectLeaf or chooseChest set.
 */
package com.cyvenex.chesttrees.tree;

import com.cyvenex.chesttrees.block.LeafType;
import com.cyvenex.chesttrees.block.TreeWood;

import it.unimi.dsi.fastutil.longs.Long2IntOpenHashMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.longs.LongArrayFIFOQueue;
import it.unimi.dsi.fastutil.longs.LongArrayList;
import it.unimi.dsi.fastutil.longs.LongIterator;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.MangrovePropaguleBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Flood-fills a tree from a targeted block and validates it: same-block logs within fixed bounds
 * of the seed, non-persistent leaves up to six steps out, hanging mangrove propagules as extras,
 * and a chest spot on the lowest log layer facing the given point.
 */
public final class TreeScanner {

    private TreeScanner() {}

    public static final int MAX_LOGS = 1500;
    public static final int MAX_LEAVES = 6000;
    public static final int MIN_LOGS = 3;
    public static final int MIN_LEAVES = 3;

    /**
     * Log bounds are measured from the seed: at most 20 blocks on X or Z, 56 above and 24 below. A
     * log beyond these bounds fails the whole scan as TOO_BIG rather than being skipped.
     */
    private static final int HORIZONTAL_LIMIT = 20;
    private static final int UP_LIMIT = 56;
    private static final int DOWN_LIMIT = 24;
    /**
     * Half-width of the fallback search box in findSeed: 7 by 7 columns, from 2 below to 4 above
     * the hit block.
     */
    private static final int SEED_RADIUS = 3;

    private static final Direction[] DIRECTIONS = Direction.values();

    public enum Failure { NONE, NO_TREE, ALREADY_TRANSFORMED, TOO_BIG, NOT_LOADED, TOO_SMALL, NO_LEAVES, FLOATING }

    public enum Shape { STANDARD, TALL, LARGE }

    /**
     * Mutable result. When failure is set, the other fields hold only what was filled before the
     * scan stopped.
     */
    public static final class Scan {
        public Failure failure = Failure.NONE;
        public TreeWood wood;
        public boolean azalea;
        public Shape shape = Shape.STANDARD;
        public final LongArrayList logs = new LongArrayList();
        public final Long2ObjectOpenHashMap<BlockState> leaves = new Long2ObjectOpenHashMap<>();
        public final Long2ObjectOpenHashMap<BlockState> extras = new Long2ObjectOpenHashMap<>();
        public long chestPos;
        public Direction chestFacing = Direction.NORTH;
        /**
         * Stays Long.MIN_VALUE unless a trunk log sits directly above the chosen chest spot.
         */
        public long corePos = Long.MIN_VALUE;
        public int minY;
        public int maxY;

        public boolean ok() { return failure == Failure.NONE; }
    }

    private static Scan fail(Failure reason) {
        Scan s = new Scan();
        s.failure = reason;
        return s;
    }

    public static Scan scan(ServerLevel level, BlockPos hitPos, Vec3 hitLoc, Vec3 playerPos) {
        if (!level.m_46805_(hitPos)) return fail(Failure.NOT_LOADED);
        BlockState hitState = level.m_8055_(hitPos);
        if (TreeBlocks.isChestTreeBlock(hitState)) return fail(Failure.ALREADY_TRANSFORMED);
        BlockPos seed = findSeed(level, hitPos, hitLoc);
        if (seed == null) return fail(Failure.NO_TREE);
        BlockState seedState = level.m_8055_(seed);
        TreeWood wood = TreeBlocks.woodOf(seedState);
        if (wood == null) return fail(Failure.NO_TREE);

        Scan scan = new Scan();
        scan.wood = wood;

        // Log flood fill (26-connectivity, strict bounds and same block only).
        LongOpenHashSet logSet = new LongOpenHashSet();
        LongArrayFIFOQueue queue = new LongArrayFIFOQueue();
        // Sets and queues hold packed positions, so the same position always maps to the same long
        // key.
        logSet.add(seed.m_121878_());
        queue.enqueue(seed.m_121878_());
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        Block logBlock = seedState.m_60734_();
        while (!queue.isEmpty()) {
            long packed = queue.dequeueLong();
            int cx = BlockPos.m_121983_(packed);
            int cy = BlockPos.m_122008_(packed);
            int cz = BlockPos.m_122015_(packed);
            for (int dx = -1; dx <= 1; dx++) {
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        if (dx == 0 && dy == 0 && dz == 0) continue;
                        cursor.m_122178_(cx + dx, cy + dy, cz + dz);
                        long key = cursor.m_121878_();
                        if (logSet.contains(key)) continue;
                        // Positions outside the world's height range are ignored, but an unloaded
                        // neighbor aborts the whole scan as NOT_LOADED.
                        if (cursor.m_123342_() < level.m_141937_() || cursor.m_123342_() >= level.m_151558_()) continue;
                        if (!level.m_46805_(cursor)) return fail(Failure.NOT_LOADED);
                        // Only the exact block of the seed is followed, so a touching log of
                        // another block is not joined.
                        if (!level.m_8055_(cursor).m_60713_(logBlock)) continue;
                        // The size check happens before adding, so the trunk can hold at most 1500
                        // logs, and reaching for a 1501st fails.
                        if (Math.abs(cursor.m_123341_() - seed.m_123341_()) > HORIZONTAL_LIMIT
                                || Math.abs(cursor.m_123343_() - seed.m_123343_()) > HORIZONTAL_LIMIT
                                || cursor.m_123342_() > seed.m_123342_() + UP_LIMIT
                                || cursor.m_123342_() < seed.m_123342_() - DOWN_LIMIT
                                || logSet.size() >= MAX_LOGS) {
                            return fail(Failure.TOO_BIG);
                        }
                        logSet.add(key);
                        queue.enqueue(key);
                    }
                }
            }
        }
        if (logSet.size() < MIN_LOGS) return fail(Failure.TOO_SMALL);

        int minY = Integer.MAX_VALUE;
        int maxY = Integer.MIN_VALUE;
        // The lowest and highest log layers set the chest layer and the trunk height used for the
        // shape.
        for (LongIterator it = logSet.iterator(); it.hasNext();) {
            long packed = it.nextLong();
            int y = BlockPos.m_122008_(packed);
            if (y < minY) minY = y;
            if (y > maxY) maxY = y;
        }
        scan.minY = minY;
        scan.maxY = maxY;
        scan.logs.addAll(logSet);
        // Sort by y, then x, then z for a stable order.
        scan.logs.sort((a, b) -> {
            int ya = BlockPos.m_122008_(a);
            int yb = BlockPos.m_122008_(b);
            if (ya != yb) return Integer.compare(ya, yb);
            int xa = BlockPos.m_121983_(a);
            int xb = BlockPos.m_121983_(b);
            if (xa != xb) return Integer.compare(xa, xb);
            return Integer.compare(BlockPos.m_122015_(a), BlockPos.m_122015_(b));
        });

        // Leaf BFS outward from the logs, at most six steps.
        LongArrayFIFOQueue leafQueue = new LongArrayFIFOQueue();
        // Each log's six face neighbors are tried as distance-1 leaves. The failure field is
        // checked after each log because collectLeaf reports problems only through it.
        for (LongIterator it = scan.logs.iterator(); it.hasNext();) {
            long packed = it.nextLong();
            for (Direction dir : DIRECTIONS) {
                cursor.m_122188_(packed).m_122173_(dir);
                collectLeaf(level, scan, wood, cursor, 1, leafQueue);
            }
            if (scan.failure != Failure.NONE) return scan;
        }
        while (!leafQueue.isEmpty()) {
            long packed = leafQueue.dequeueLong();
            // The next step is one more than the distance value this leaf itself stores, not one
            // more than the step at which it was reached.
            int distance = scan.leaves.get(packed).m_61143_(LeavesBlock.f_54418_);
            for (Direction dir : DIRECTIONS) {
                cursor.m_122188_(packed).m_122173_(dir);
                collectLeaf(level, scan, wood, cursor, distance + 1, leafQueue);
            }
            if (scan.failure != Failure.NONE) return scan;
        }
        // This returns a fresh Scan, so nothing gathered so far is kept.
        if (scan.leaves.size() < MIN_LEAVES) return fail(Failure.NO_LEAVES);

        int azalea = 0;
        for (BlockState leaf : scan.leaves.values()) {
            LeafType type = TreeBlocks.leafTypeOf(leaf);
            if (type == LeafType.AZALEA || type == LeafType.FLOWERING_AZALEA) azalea++;
        }
        // Only oak trees qualify, and azalea leaves must be a strict majority: 50 of 100 leaves is
        // not enough, 51 is.
        scan.azalea = wood == TreeWood.OAK && azalea * 2 > scan.leaves.size();

        // Hanging mangrove propagules below the leaves are kept as extras.
        if (wood == TreeWood.MANGROVE) {
            // Only the block directly below each leaf is tested, and any extras found are not
            // searched further.
            for (LongIterator it = scan.leaves.keySet().iterator(); it.hasNext();) {
                long packed = it.nextLong();
                cursor.m_122188_(packed).m_122173_(Direction.DOWN);
                if (!level.m_46805_(cursor)) continue;
                BlockState below = level.m_8055_(cursor);
                if (below.m_60713_(Blocks.f_220831_) && below.m_61143_(MangrovePropaguleBlock.f_221443_)) {
                    scan.extras.put(cursor.m_121878_(), below);
                }
            }
        }

        // chooseChest reports FLOATING by setting scan.failure, so the check must follow the call.
        chooseChest(level, scan, playerPos);
        if (scan.failure != Failure.NONE) return scan;

        // Shape from the base layer log count and the trunk height.
        int layerLogs = 0;
        for (LongIterator it = scan.logs.iterator(); it.hasNext();) {
            if (BlockPos.m_122008_(it.nextLong()) == minY) layerLogs++;
        }
        int height = maxY - minY + 1;
        // LARGE takes precedence over TALL. Four or more logs on the bottom layer, or an oak with
        // at least 30 logs, is LARGE. Otherwise a trunk spanning 9 or more layers (for example
        // minY 64, maxY 72) is TALL.
        if (layerLogs >= 4 || (wood == TreeWood.OAK && scan.logs.size() >= 30)) {
            scan.shape = Shape.LARGE;
        } else if (height >= 9) {
            scan.shape = Shape.TALL;
        }
        return scan;
    }

    private static void collectLeaf(ServerLevel level, Scan scan, TreeWood wood,
                                    BlockPos.MutableBlockPos cursor, int expectedDistance,
                                    LongArrayFIFOQueue queue) {
        // No step beyond 6 is taken, so every collected leaf is within six expected steps of a
        // log.
        if (expectedDistance > 6) return;
        long key = cursor.m_121878_();
        // Already collected positions are skipped, so each leaf is queued at most once.
        if (scan.leaves.containsKey(key)) return;
        if (cursor.m_123342_() < level.m_141937_() || cursor.m_123342_() >= level.m_151558_()) return;
        // The failure is only recorded here, and the caller stops after finishing its current
        // loop.
        if (!level.m_46805_(cursor)) {
            scan.failure = Failure.NOT_LOADED;
            return;
        }
        BlockState state = level.m_8055_(cursor);
        if (!TreeBlocks.isLeafOfFamily(wood, state)) return;
        if (state.m_61143_(LeavesBlock.f_54419_)) return;
        // A leaf is taken only if its stored distance is at least the step at which it is reached.
        // Reached from a leaf storing 2, the expected step is 3, so a neighbor storing 1 or 2 is
        // skipped from there.
        if (state.m_61143_(LeavesBlock.f_54418_) < expectedDistance) return;
        // The limit is checked before the leaf is added, so at most 6000 leaves are collected
        // before TOO_BIG.
        if (scan.leaves.size() >= MAX_LEAVES) {
            scan.failure = Failure.TOO_BIG;
            return;
        }
        scan.leaves.put(key, state);
        queue.enqueue(key);
    }

    /**
     * Tries three ways in order: the hit block itself if it is a log, then a path through leaves,
     * then the closest log in the fallback box. Returns null when none of them finds a log.
     */
    private static BlockPos findSeed(ServerLevel level, BlockPos hitPos, Vec3 hitLoc) {
        BlockState hitState = level.m_8055_(hitPos);
        if (TreeBlocks.isLog(hitState)) return hitPos;
        if (TreeBlocks.isAnySupportedLeaf(hitState)) {
            BlockPos viaLeaves = logThroughLeaves(level, hitPos);
            if (viaLeaves != null) return viaLeaves;
        }
        BlockPos best = null;
        double bestDist = Double.MAX_VALUE;
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        for (int dx = -SEED_RADIUS; dx <= SEED_RADIUS; dx++) {
            for (int dz = -SEED_RADIUS; dz <= SEED_RADIUS; dz++) {
                for (int dy = -2; dy <= 4; dy++) {
                    cursor.m_122178_(hitPos.m_123341_() + dx, hitPos.m_123342_() + dy, hitPos.m_123343_() + dz);
                    if (!level.m_46805_(cursor)) continue;
                    if (!TreeBlocks.isLog(level.m_8055_(cursor))) continue;
                    // A new log wins only when strictly closer to the hit location, so ties keep
                    // the first one found in dx, dz, dy loop order.
                    double d = cursor.m_203198_(hitLoc.f_82479_, hitLoc.f_82480_, hitLoc.f_82481_);
                    if (d < bestDist) {
                        bestDist = d;
                        best = cursor.m_7949_();
                    }
                }
            }
        }
        return best;
    }

    /**
     * Breadth-first search over face-adjacent leaves of any supported kind. It returns the first
     * log touching the searched leaves, so the log nearest in steps wins.
     */
    private static BlockPos logThroughLeaves(ServerLevel level, BlockPos start) {
        LongOpenHashSet seen = new LongOpenHashSet();
        LongArrayFIFOQueue queue = new LongArrayFIFOQueue();
        seen.add(start.m_121878_());
        queue.enqueue(start.m_121878_());
        Long2IntOpenHashMap depth = new Long2IntOpenHashMap();
        depth.put(start.m_121878_(), 0);
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        while (!queue.isEmpty()) {
            long packed = queue.dequeueLong();
            int d = depth.get(packed);
            // Leaves at depth 7 are not expanded, which caps the search at seven leaf steps from
            // the start.
            if (d >= 7) continue;
            for (Direction dir : DIRECTIONS) {
                cursor.m_122188_(packed).m_122173_(dir);
                long key = cursor.m_121878_();
                // Every visited neighbor is marked seen, including unloaded and non-leaf blocks,
                // so each position is examined once.
                if (!seen.add(key)) continue;
                if (!level.m_46805_(cursor)) continue;
                BlockState state = level.m_8055_(cursor);
                if (TreeBlocks.isLog(state)) return cursor.m_7949_();
                if (TreeBlocks.isAnySupportedLeaf(state)) {
                    depth.put(key, d + 1);
                    queue.enqueue(key);
                }
            }
        }
        return null;
    }

    /**
     * Picks the bottom-layer log that lies furthest toward the player, measured from the layer's
     * horizontal center. The chest faces the player from there.
     */
    private static void chooseChest(ServerLevel level, Scan scan, Vec3 playerPos) {
        LongArrayList base = new LongArrayList();
        double cx = 0;
        double cz = 0;
        for (LongIterator it = scan.logs.iterator(); it.hasNext();) {
            long packed = it.nextLong();
            if (BlockPos.m_122008_(packed) != scan.minY) continue;
            base.add(packed);
            cx += BlockPos.m_121983_(packed) + 0.5;
            cz += BlockPos.m_122015_(packed) + 0.5;
        }
        // base always holds at least one log, because minY was taken from the logs themselves.
        cx /= base.size();
        cz /= base.size();
        double fx = playerPos.f_82479_ - cx;
        double fz = playerPos.f_82481_ - cz;
        double len = Math.sqrt(fx * fx + fz * fz);
        // When the player stands at the center, the direction falls back to positive Z.
        if (len < 1.0e-4) {
            fx = 0;
            fz = 1;
        } else {
            fx /= len;
            fz /= len;
        }
        long best = base.getLong(0);
        double bestScore = -Double.MAX_VALUE;
        for (LongIterator it = base.iterator(); it.hasNext();) {
            long packed = it.nextLong();
            // The score projects the log's center onto the direction toward the player. With the
            // center at (0.5, 0.5) and the player due east, a log at x=1 scores 1.0 and one at x=0
            // scores 0.
            double score = (BlockPos.m_121983_(packed) + 0.5 - cx) * fx
                    + (BlockPos.m_122015_(packed) + 0.5 - cz) * fz;
            // The small margin keeps the earlier log in sorted order on near-equal scores.
            if (score > bestScore + 1.0e-6) {
                bestScore = score;
                best = packed;
            }
        }
        BlockPos bestPos = BlockPos.m_122022_(best);
        BlockPos below = bestPos.m_7495_();
        // An unloaded block below does not count as floating. Only a loaded block passing this
        // state check fails the scan.
        if (level.m_46805_(below) && level.m_8055_(below).m_60795_()) {
            scan.failure = Failure.FLOATING;
            return;
        }
        scan.chestPos = best;
        // The facing is the direction nearest the horizontal vector. A vertical result is replaced
        // by NORTH.
        scan.chestFacing = Direction.m_122366_(fx, 0.0, fz);
        if (scan.chestFacing.m_122434_().m_122478_()) scan.chestFacing = Direction.NORTH;
        long aboveKey = bestPos.m_7494_().m_121878_();
        // A log directly above the chest spot becomes the core position.
        if (scan.logs.contains(aboveKey)) scan.corePos = aboveKey;
    }
}
