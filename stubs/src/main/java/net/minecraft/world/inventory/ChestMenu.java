// Stand-in of Minecraft 1.20.1 (not the game): a chest's menu over a container, opened on it and closed again.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class ChestMenu extends AbstractContainerMenu {
    private final Container container;
    private final int rows;

    /**
     * Unlike the game's chest menu, there is no check that the container holds rows times nine
     * slots.
     */
    public ChestMenu(int containerId, Inventory inventory, Container container, int rows) {
        super(containerId);
        this.container = container;
        this.rows = rows;
        container.m_5856_(inventory.f_35978_);
    }

    public static ChestMenu m_39237_(int containerId, Inventory inventory, Container container) {
        return new ChestMenu(containerId, inventory, container, 3);
    }

    public Container m_39261_() { return container; }

    public int getRowCount() { return rows; }

    @Override
    public void removed(Player player) {
        super.removed(player);
        container.m_5785_(player);
    }
}
