// Stand-in of Minecraft 1.20.1 (not the game): saves and loads a container's stacks under "Items", each with its slot.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

public final class ContainerHelper {
    private ContainerHelper() {}

    public static CompoundTag m_18973_(CompoundTag tag, NonNullList<ItemStack> items) {
        ListTag list = new ListTag();
        for (int slot = 0; slot < items.size(); slot++) {
            ItemStack stack = items.get(slot);
            if (!stack.m_41619_()) {
                CompoundTag saved = new CompoundTag();
                saved.putByte("Slot", (byte) slot);
                list.add(stack.save(saved));
            }
        }
        tag.m_128365_("Items", list);
        return tag;
    }

    public static void m_18980_(CompoundTag tag, NonNullList<ItemStack> items) {
        ListTag list = tag.m_128437_("Items", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag saved = list.m_128728_(i);
            int slot = saved.getByte("Slot") & 255;
            if (slot < items.size()) {
                items.set(slot, ItemStack.of(saved));
            }
        }
    }
}
