/*
 * Registers one creative tab whose icon is the chest item and whose contents follow a fixed order:
 * chest, one log per TreeWood, one leaves stack per LeafType, then the core. The display lambda
 * runs when the tab contents are built, so the RegistryObject lookups happen after items are
 * registered.
 */
package com.cyvenex.chesttrees.registry;

import com.cyvenex.chesttrees.block.ChestTreeLeavesBlock;
import com.cyvenex.chesttrees.block.LeafType;
import com.cyvenex.chesttrees.block.TreeWood;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModCreativeTabs {

    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(
            Registries.f_279569_, "avaritia_chest_trees");

    public static final RegistryObject<CreativeModeTab> MAIN = TABS.register("main",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.avaritia_chest_trees"))
                    .m_257737_(() -> new ItemStack(ModItems.CHEST.get()))
                    .m_257501_((params, output) -> {
                        output.m_246326_(ModItems.CHEST.get());
                        for (TreeWood wood : TreeWood.values()) {
                            output.m_246326_(ModItems.LOGS.get(wood).get());
                        }
                        // One item yields several entries: each LeafType's m_7912_ value is
                        // written under the LEAF_TYPE property name into a BlockStateTag compound,
                        // the tag that block items read to set the placed block's state.
                        for (LeafType type : LeafType.values()) {
                            ItemStack leaves = new ItemStack(ModItems.LEAVES.get());
                            CompoundTag stateTag = new CompoundTag();
                            stateTag.m_128359_(ChestTreeLeavesBlock.LEAF_TYPE.m_61708_(),
                                    type.m_7912_());
                            leaves.m_41784_().m_128365_("BlockStateTag", stateTag);
                            // These stacks carry their own tag, so they are added as full
                            // ItemStacks, unlike the other entries, which pass only the item.
                            output.m_246342_(leaves);
                        }
                        output.m_246326_(ModItems.CORE.get());
                    })
                    .m_257652_());

    private ModCreativeTabs() {}
}
