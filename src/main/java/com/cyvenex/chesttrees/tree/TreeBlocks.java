/*
 * Maps specific vanilla Blocks fields to the mod's TreeWood and LeafType values and answers
 * membership questions about block states. All four maps are built lazily by init, which every
 * lookup except isChestTreeBlock calls first. put fills logToWood and woodToLog together;
 * leafToType maps ten leaf blocks, and woodToLeaves lists the leaves accepted for each of eight
 * woods, with three for OAK. isChestTreeBlock instead tests the block's class against the four mod
 * block types.
 */
package com.cyvenex.chesttrees.tree;

import com.cyvenex.chesttrees.block.ChestTreeChestBlock;
import com.cyvenex.chesttrees.block.ChestTreeCoreBlock;
import com.cyvenex.chesttrees.block.ChestTreeLeavesBlock;
import com.cyvenex.chesttrees.block.ChestTreeLogBlock;
import com.cyvenex.chesttrees.block.LeafType;
import com.cyvenex.chesttrees.block.TreeWood;

import java.util.EnumMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Wood-family and leaf mappings for the supported vanilla trees.
 */
public final class TreeBlocks {

    /**
     * Stays null until init has built every table; init checks this field alone to decide whether
     * the work is done.
     */
    private static Map<Block, TreeWood> logToWood;
    private static Map<Block, LeafType> leafToType;
    private static Map<TreeWood, Block> woodToLog;
    private static Map<TreeWood, List<Block>> woodToLeaves;

    private TreeBlocks() {}

    private static void init() {
        // After the first complete run, every call returns here without rebuilding anything.
        if (logToWood != null) {
            return;
        }
        // Identity maps fit here because each key is a single Block instance compared by
        // reference, the same comparison isLeafOfFamily makes with ==.
        Map<Block, TreeWood> logs = new IdentityHashMap<>();
        Map<TreeWood, Block> woodLogs = new EnumMap<>(TreeWood.class);
        // Eight distinct woods paired with eight distinct blocks, so woodOf and logOf invert each
        // other over these entries.
        put(logs, woodLogs, TreeWood.OAK, Blocks.f_49999_);
        put(logs, woodLogs, TreeWood.SPRUCE, Blocks.f_50000_);
        put(logs, woodLogs, TreeWood.BIRCH, Blocks.f_50001_);
        put(logs, woodLogs, TreeWood.JUNGLE, Blocks.f_50002_);
        put(logs, woodLogs, TreeWood.ACACIA, Blocks.f_50003_);
        put(logs, woodLogs, TreeWood.DARK_OAK, Blocks.f_50004_);
        put(logs, woodLogs, TreeWood.CHERRY, Blocks.f_271170_);
        put(logs, woodLogs, TreeWood.MANGROVE, Blocks.f_220832_);

        // Ten leaf blocks are mapped; leafTypeOf returns null and isAnySupportedLeaf false for any
        // other block.
        Map<Block, LeafType> leaves = new IdentityHashMap<>();
        leaves.put(Blocks.f_50050_, LeafType.OAK);
        leaves.put(Blocks.f_50051_, LeafType.SPRUCE);
        leaves.put(Blocks.f_50052_, LeafType.BIRCH);
        leaves.put(Blocks.f_50053_, LeafType.JUNGLE);
        leaves.put(Blocks.f_50054_, LeafType.ACACIA);
        leaves.put(Blocks.f_50055_, LeafType.DARK_OAK);
        leaves.put(Blocks.f_271115_, LeafType.CHERRY);
        leaves.put(Blocks.f_220838_, LeafType.MANGROVE);
        leaves.put(Blocks.f_152470_, LeafType.AZALEA);
        leaves.put(Blocks.f_152471_, LeafType.FLOWERING_AZALEA);

        Map<TreeWood, List<Block>> woodLeaves = new EnumMap<>(TreeWood.class);
        // OAK accepts its own leaves plus the blocks mapped to AZALEA and FLOWERING_AZALEA; every
        // other wood accepts only the block mapped to its same-named LeafType.
        woodLeaves.put(TreeWood.OAK,
                List.of(Blocks.f_50050_, Blocks.f_152470_, Blocks.f_152471_));
        woodLeaves.put(TreeWood.SPRUCE, List.of(Blocks.f_50051_));
        woodLeaves.put(TreeWood.BIRCH, List.of(Blocks.f_50052_));
        woodLeaves.put(TreeWood.JUNGLE, List.of(Blocks.f_50053_));
        woodLeaves.put(TreeWood.ACACIA, List.of(Blocks.f_50054_));
        woodLeaves.put(TreeWood.DARK_OAK, List.of(Blocks.f_50055_));
        woodLeaves.put(TreeWood.CHERRY, List.of(Blocks.f_271115_));
        woodLeaves.put(TreeWood.MANGROVE, List.of(Blocks.f_220838_));

        woodToLog = woodLogs;
        leafToType = leaves;
        woodToLeaves = woodLeaves;
        logToWood = logs; // assigned last, as it marks init as done
    }

    private static void put(Map<Block, TreeWood> logs, Map<TreeWood, Block> woodLogs,
                            TreeWood wood, Block log) {
        logs.put(log, wood);
        woodLogs.put(wood, log);
    }

    /**
     * Returns null for blocks outside the eight recorded logs; isLog gives the same test as a
     * boolean.
     */
    public static TreeWood woodOf(BlockState state) {
        init();
        return logToWood.get(state.m_60734_());
    }

    public static boolean isLog(BlockState state) {
        init();
        return logToWood.containsKey(state.m_60734_());
    }

    public static Block logOf(TreeWood wood) {
        init();
        return woodToLog.get(wood);
    }

    public static LeafType leafTypeOf(BlockState state) {
        init();
        return leafToType.get(state.m_60734_());
    }

    public static boolean isAnySupportedLeaf(BlockState state) {
        init();
        return leafToType.containsKey(state.m_60734_());
    }

    /**
     * Scans at most three blocks by reference; lists exist only for the eight woods put in init.
     */
    public static boolean isLeafOfFamily(TreeWood wood, BlockState state) {
        init();
        Block block = state.m_60734_();
        for (Block leaf : woodToLeaves.get(wood)) {
            if (leaf == block) {
                return true;
            }
        }
        return false;
    }

    /**
     * Needs no init: the instanceof checks also accept subclasses of the four mod block classes.
     */
    public static boolean isChestTreeBlock(BlockState state) {
        Block block = state.m_60734_();
        return block instanceof ChestTreeLogBlock
                || block instanceof ChestTreeLeavesBlock
                || block instanceof ChestTreeCoreBlock
                || block instanceof ChestTreeChestBlock;
    }
}
