/*
 * Registers the ThrownChestEntity type in the MISC category under the name thrown_chest, created
 * through its ThrownChestEntity::new factory.
 */
package com.cyvenex.chesttrees.registry;

import com.cyvenex.chesttrees.AvaritiaChestTrees;
import com.cyvenex.chesttrees.entity.ThrownChestEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEntities {

    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(
            ForgeRegistries.ENTITY_TYPES, "avaritia_chest_trees");

    /**
     * The builder receives 0.4F twice, then 4 and 10; the string passed to m_20712_ comes from
     * AvaritiaChestTrees.id with the same path as the registry name.
     */
    public static final RegistryObject<EntityType<ThrownChestEntity>> THROWN_CHEST = ENTITIES.register(
            "thrown_chest", () -> EntityType.Builder.<ThrownChestEntity>m_20704_(ThrownChestEntity::new,
                            MobCategory.MISC)
                    .m_20699_(0.4F, 0.4F)
                    .m_20702_(4)
                    .m_20717_(10)
                    .m_20712_(AvaritiaChestTrees.id("thrown_chest").toString()));

    private ModEntities() {}
}
