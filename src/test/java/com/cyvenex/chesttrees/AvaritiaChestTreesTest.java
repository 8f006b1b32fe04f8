/*
 * Checks that loading the mod fills its registers and hooks up the thrown chest's renderer, and
 * that every translation key the mod builds comes back as text rather than as the bare key.
 */
package com.cyvenex.chesttrees;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.cyvenex.chesttrees.block.TreeWood;
import com.cyvenex.chesttrees.client.ThrownChestRenderer;
import com.cyvenex.chesttrees.registry.ModBlocks;
import com.cyvenex.chesttrees.registry.ModEntities;
import com.cyvenex.chesttrees.registry.ModItems;
import com.cyvenex.chesttrees.tree.TreeScanner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;

class AvaritiaChestTreesTest {

    @Test
    void modLoadsFillsItsRegistersAndRegistersTheRenderer() {
        // Runs the mod constructor, which hands the DeferredRegisters to the mod bus; every .get()
        // below depends on this having run first.
        ModLoader.load(AvaritiaChestTrees.class);
        assertEquals(AvaritiaChestTrees.id("chest_tree_chest"), BuiltInRegistries.f_256975_.getKey(ModBlocks.CHEST.get()));
        assertNotNull(ModItems.LOGS.get(TreeWood.MANGROVE).get());
        // The renderer comes from whatever factory registerRenderers gave THROWN_CHEST, so this
        // fails if that listener never ran.
        assertEquals(ThrownChestRenderer.class, ModLoader.renderer(ModEntities.THROWN_CHEST.get(),
                new EntityRendererProvider.Context(new ItemRenderer())).getClass());
    }

    @Test
    void everyKeyTheModBuildsHasText() {
        // Fixed keys come first; failure and wood keys are added from their enums, so a new
        // constant with no text fails this test.
        List<String> keys = new ArrayList<>(List.of("message.avaritia_chest_trees.success",
                "message.avaritia_chest_trees.protected", "message.avaritia_chest_trees.error",
                "tree.avaritia_chest_trees.azalea", "tree.avaritia_chest_trees.large",
                "tree.avaritia_chest_trees.tall", "container.avaritia_chest_trees.chest_tree",
                "itemGroup.avaritia_chest_trees"));
        for (TreeScanner.Failure failure : TreeScanner.Failure.values()) {
            // NONE gets no message key in this list.
            if (failure != TreeScanner.Failure.NONE) {
                keys.add("message.avaritia_chest_trees.fail." + failure.name().toLowerCase(Locale.ROOT));
            }
        }
        for (TreeWood wood : TreeWood.values()) {
            keys.add("tree.avaritia_chest_trees." + wood.m_7912_());
        }
        for (String key : keys) {
            // A key with no translation prints as itself, so any difference shows text exists;
            // "Oak" fills an argument slot such as a tree name.
            assertNotEquals(key, Component.m_237110_(key, "Oak").getString());
        }
    }
}
