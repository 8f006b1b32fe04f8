// Stand-in of Minecraft 1.20.1 (not the game): the vanilla blocks the mod names, registered under minecraft ids.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public final class Blocks {
    public static final Block f_50016_ = register("air", new Block(Properties.m_284310_().replaceable()));
    /**
     * A plain replaceable block, not Minecraft's liquid block with a fluid and a level property.
     */
    public static final Block WATER = register("water", new Block(Properties.m_284310_().replaceable()));
    public static final Block STONE = register("stone", new Block(Properties.m_284310_()));
    public static final Block DIRT = register("dirt", new Block(Properties.m_284310_()));
    /**
     * A plain block with no block entity or facing, unlike Minecraft's chest.
     */
    public static final Block CHEST = register("chest", new Block(Properties.m_284310_()));

    public static final Block f_49999_ = log("oak_log");
    public static final Block f_50000_ = log("spruce_log");
    public static final Block f_50001_ = log("birch_log");
    public static final Block f_50002_ = log("jungle_log");
    public static final Block f_50003_ = log("acacia_log");
    public static final Block f_50004_ = log("dark_oak_log");
    public static final Block f_271170_ = log("cherry_log");
    public static final Block f_220832_ = log("mangrove_log");

    public static final Block f_50050_ = leaves("oak_leaves");
    public static final Block f_50051_ = leaves("spruce_leaves");
    public static final Block f_50052_ = leaves("birch_leaves");
    public static final Block f_50053_ = leaves("jungle_leaves");
    public static final Block f_50054_ = leaves("acacia_leaves");
    public static final Block f_50055_ = leaves("dark_oak_leaves");
    /**
     * Cherry and mangrove leaves are plain leaves blocks here; Minecraft gives each its own
     * subclass.
     */
    public static final Block f_271115_ = leaves("cherry_leaves");
    public static final Block f_220838_ = leaves("mangrove_leaves");
    public static final Block f_152470_ = leaves("azalea_leaves");
    public static final Block f_152471_ = leaves("flowering_azalea_leaves");

    public static final Block f_220831_ = register("mangrove_propagule", new MangrovePropaguleBlock(Properties.m_284310_()));

    private Blocks() {}

    private static Block log(String name) { return register(name, new RotatedPillarBlock(Properties.m_284310_())); }

    private static Block leaves(String name) { return register(name, new LeavesBlock(Properties.m_284310_())); }

    private static Block register(String name, Block block) {
        return BuiltInRegistries.f_256975_.register(new ResourceLocation("minecraft", name), block);
    }
}
