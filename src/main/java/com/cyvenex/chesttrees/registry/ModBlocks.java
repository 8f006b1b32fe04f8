/*
 * Declares the mod's blocks through a DeferredRegister: one ChestTreeLogBlock per TreeWood
 * constant, kept in LOGS, plus single leaves, core and chest blocks. The static initializer fills
 * LOGS before the three other fields. ModItems and ModBlockEntities read these RegistryObjects
 * when they build their own entries.
 */
package com.cyvenex.chesttrees.registry;

import com.cyvenex.chesttrees.block.ChestTreeChestBlock;
import com.cyvenex.chesttrees.block.ChestTreeCoreBlock;
import com.cyvenex.chesttrees.block.ChestTreeLeavesBlock;
import com.cyvenex.chesttrees.block.ChestTreeLogBlock;
import com.cyvenex.chesttrees.block.TreeWood;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlocks {

    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(
            ForgeRegistries.BLOCKS, "avaritia_chest_trees");

    /**
     * EnumMap keyed by TreeWood, with one entry per constant; ModItems.LOGS uses the same keys and
     * the same names.
     */
    public static final Map<TreeWood, RegistryObject<Block>> LOGS = new EnumMap<>(TreeWood.class);
    public static final RegistryObject<Block> LEAVES;
    public static final RegistryObject<Block> CORE;
    public static final RegistryObject<Block> CHEST;

    static {
        for (TreeWood wood : TreeWood.values()) {
            // The name comes from the constant's m_7912_ result, so a constant yielding x gives
            // chest_tree_x_log; each lambda captures its own loop variable, so every log block
            // gets its own TreeWood.
            LOGS.put(wood, BLOCKS.register("chest_tree_" + wood.m_7912_() + "_log",
                    () -> new ChestTreeLogBlock(wood)));
        }
        LEAVES = BLOCKS.register("chest_tree_leaves", ChestTreeLeavesBlock::new);
        CORE = BLOCKS.register("chest_tree_core", ChestTreeCoreBlock::new);
        CHEST = BLOCKS.register("chest_tree_chest", ChestTreeChestBlock::new);
    }

    private ModBlocks() {}
}
