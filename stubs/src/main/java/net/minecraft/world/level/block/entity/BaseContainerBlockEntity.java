// Stand-in of Minecraft 1.20.1 (not the game): a block entity that is a container with a menu and an optional custom name.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BaseContainerBlockEntity extends BlockEntity implements Container, MenuProvider {
    private Component name;

    protected BaseContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        if (tag.m_128441_("CustomName")) {
            this.name = Component.fromJson(tag.m_128461_("CustomName"));
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        if (name != null) {
            tag.m_128359_("CustomName", Component.toJson(name));
        }
    }

    public void m_58638_(Component name) { this.name = name; }

    public Component getCustomName() { return name; }

    @Override
    public Component m_5446_() { return name != null ? name : m_6820_(); }

    protected abstract Component m_6820_();

    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player) {
        // This always opens the menu; Minecraft first checks the container's lock against the held
        // item and gives null, telling the player, when it does not match.
        return m_6555_(containerId, inventory);
    }

    protected abstract AbstractContainerMenu m_6555_(int containerId, Inventory inventory);
}
