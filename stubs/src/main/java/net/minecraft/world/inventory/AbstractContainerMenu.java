// Stand-in of Minecraft 1.20.1 (not the game): a menu a player has open; it has no slots to click here.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public class AbstractContainerMenu {
    public final int f_38840_;

    public AbstractContainerMenu(int containerId) {
        this.f_38840_ = containerId;
    }

    public void removed(Player player) {
    }

    /** The comparator signal of a container block entity: 0 when empty, 1 to 15 by how full its slots are. */
    public static int m_38918_(BlockEntity blockEntity) {
        if (!(blockEntity instanceof Container container)) {
            return 0;
        }
        float fullness = 0.0f;
        boolean any = false;
        for (int slot = 0; slot < container.m_6643_(); slot++) {
            ItemStack stack = container.m_8020_(slot);
            if (!stack.m_41619_()) {
                fullness += stack.m_41613_() / 64.0f;
                any = true;
            }
        }
        fullness /= container.m_6643_();
        return (int) Math.floor(fullness * 14.0f) + (any ? 1 : 0);
    }
}
