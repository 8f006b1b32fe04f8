/*
 * Registers a BlockItem with default Item.Properties for each block in ModBlocks, under the same
 * names. LOGS mirrors ModBlocks.LOGS key for key. Every supplier resolves its block only when the
 * item is registered, which requires the blocks to be registered first.
 */
package com.cyvenex.chesttrees.registry;

import com.cyvenex.chesttrees.block.TreeWood;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(
            ForgeRegistries.ITEMS, "avaritia_chest_trees");

    public static final Map<TreeWood, RegistryObject<Item>> LOGS = new EnumMap<>(TreeWood.class);
    public static final RegistryObject<Item> LEAVES;
    public static final RegistryObject<Item> CORE;
    public static final RegistryObject<Item> CHEST;

    static {
        for (TreeWood wood : TreeWood.values()) {
            // Built exactly as in ModBlocks, so each log item shares its block's registry path; a
            // change to the name on one side must be repeated on the other.
            String name = "chest_tree_" + wood.m_7912_() + "_log";
            LOGS.put(wood, ITEMS.register(name,
                    () -> new BlockItem(ModBlocks.LOGS.get(wood).get(), new Item.Properties())));
        }
        LEAVES = ITEMS.register("chest_tree_leaves",
                () -> new BlockItem(ModBlocks.LEAVES.get(), new Item.Properties()));
        CORE = ITEMS.register("chest_tree_core",
                () -> new BlockItem(ModBlocks.CORE.get(), new Item.Properties()));
        CHEST = ITEMS.register("chest_tree_chest",
                () -> new BlockItem(ModBlocks.CHEST.get(), new Item.Properties()));
    }

    private ModItems() {}
}
