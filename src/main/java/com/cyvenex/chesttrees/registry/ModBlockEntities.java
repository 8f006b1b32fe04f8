/*
 * Registers the mod's single block-entity type, which ties the ChestTreeChestBlockEntity
 * constructor to the ModBlocks.CHEST block; registration takes place through the BLOCK_ENTITIES
 * DeferredRegister.
 */
package com.cyvenex.chesttrees.registry;

import com.cyvenex.chesttrees.blockentity.ChestTreeChestBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(
            ForgeRegistries.BLOCK_ENTITY_TYPES, "avaritia_chest_trees");

    /**
     * The supplier defers ModBlocks.CHEST.get() until this type is registered, at which point
     * block registration has already run.
     */
    public static final RegistryObject<BlockEntityType<ChestTreeChestBlockEntity>> CHEST_TREE_CHEST = BLOCK_ENTITIES
            .register("chest_tree_chest", () -> BlockEntityType.Builder
                    .m_155273_(ChestTreeChestBlockEntity::new, ModBlocks.CHEST.get())
                    .m_58966_(null));

    private ModBlockEntities() {}
}
