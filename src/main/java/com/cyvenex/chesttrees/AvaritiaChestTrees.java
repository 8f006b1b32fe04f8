/*
 * The mod class that Forge constructs. Its constructor hands the five DeferredRegisters to the mod
 * event bus and, for the client, registers ThrownChestRenderer for the thrown chest. ModEvents is
 * picked up by Forge through its own EventBusSubscriber annotation.
 */
package com.cyvenex.chesttrees;

import com.cyvenex.chesttrees.client.ThrownChestRenderer;
import com.cyvenex.chesttrees.registry.ModBlockEntities;
import com.cyvenex.chesttrees.registry.ModBlocks;
import com.cyvenex.chesttrees.registry.ModCreativeTabs;
import com.cyvenex.chesttrees.registry.ModEntities;
import com.cyvenex.chesttrees.registry.ModItems;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(AvaritiaChestTrees.MOD_ID)
public final class AvaritiaChestTrees {

    public static final String MOD_ID = "avaritia_chest_trees";

    public AvaritiaChestTrees(FMLJavaModLoadingContext context) {
        IEventBus modBus = context.getModEventBus();
        ModBlocks.BLOCKS.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modBus);
        ModEntities.ENTITIES.register(modBus);
        ModCreativeTabs.TABS.register(modBus);
        // Fired on the client only, so the renderer class is never reached on a dedicated server.
        modBus.addListener(EventPriority.NORMAL, false, EntityRenderersEvent.RegisterRenderers.class,
                AvaritiaChestTrees::registerRenderers);
    }

    private static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.THROWN_CHEST.get(), ThrownChestRenderer::new);
    }

    public static ResourceLocation id(String path) {
        return new ResourceLocation(MOD_ID, path);
    }
}
