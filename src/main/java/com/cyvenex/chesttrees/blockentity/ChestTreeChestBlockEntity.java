/*
 * Backs a 27-slot chest block with loot-aware saving and loading and with open and close tracking.
 * Player open and close calls, and recheckOpen, feed one ContainerOpenersCounter. Its callbacks
 * play a sound toward the block's FACING side and set the block's OPEN property. The menu is a
 * ChestMenu over this entity, and the counter treats a player as a viewer only while that player's
 * menu points back at this same entity.
 */
package com.cyvenex.chesttrees.blockentity;

import com.cyvenex.chesttrees.block.ChestTreeChestBlock;
import com.cyvenex.chesttrees.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.ContainerOpenersCounter;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ChestTreeChestBlockEntity extends RandomizableContainerBlockEntity {

    /**
     * Three rows of nine; this is also the length of the list rebuilt on load.
     */
    public static final int SIZE = 27;

    private NonNullList<ItemStack> items = NonNullList.m_122780_(SIZE, ItemStack.f_41583_);

    private final ContainerOpenersCounter openersCounter = new ContainerOpenersCounter() {
        @Override
        protected void m_142292_(Level level, BlockPos pos, BlockState state) {
            playSound(state, SoundEvents.f_11749_);
            setOpen(state, true);
        }

        @Override
        protected void m_142289_(Level level, BlockPos pos, BlockState state) {
            playSound(state, SoundEvents.f_11747_);
            setOpen(state, false);
        }

        // Count changes add no effect of their own; only the two callbacks above play sounds or
        // change block state.
        @Override
        protected void m_142148_(Level level, BlockPos pos, BlockState state, int oldCount, int newCount) {
        }

        // A player counts only when their open menu is a ChestMenu whose m_39261_ is this very
        // entity, so another chest's menu does not keep this one open.
        @Override
        protected boolean m_142718_(Player player) {
            if (player.f_36096_ instanceof ChestMenu menu) {
                return menu.m_39261_() == ChestTreeChestBlockEntity.this;
            }
            return false;
        }
    };

    public ChestTreeChestBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.CHEST_TREE_CHEST.get(), pos, state);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // Slot contents are written only when m_59634_ returns false; otherwise the tag gets no
        // item list from here.
        if (!this.m_59634_(tag)) {
            ContainerHelper.m_18973_(tag, this.items);
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Starting from a fresh list of empty stacks means any slot the tag leaves out loads empty
        // instead of keeping its old stack.
        this.items = NonNullList.m_122780_(this.m_6643_(), ItemStack.f_41583_);
        if (!this.m_59631_(tag)) {
            ContainerHelper.m_18980_(tag, this.items);
        }
    }

    @Override
    public int m_6643_() {
        return SIZE;
    }

    @Override
    protected NonNullList<ItemStack> m_7086_() {
        return this.items;
    }

    @Override
    protected void m_6520_(NonNullList<ItemStack> items) {
        this.items = items;
    }

    @Override
    protected Component m_6820_() {
        return Component.m_237115_("container.avaritia_chest_trees.chest_tree");
    }

    @Override
    protected AbstractContainerMenu m_6555_(int containerId, Inventory inventory) {
        return ChestMenu.m_39237_(containerId, inventory, this);
    }

    @Override
    public void m_5856_(Player player) {
        // Skipped when f_58859_ is set, for a player whose m_5833_ is true, or with no level, so
        // those cases never change the opener count.
        if (!this.f_58859_ && !player.m_5833_() && this.f_58857_ != null) {
            this.openersCounter.m_155452_(player, this.f_58857_, this.m_58899_(), this.m_58900_());
        }
    }

    @Override
    public void m_5785_(Player player) {
        if (!this.f_58859_ && !player.m_5833_() && this.f_58857_ != null) {
            this.openersCounter.m_155468_(player, this.f_58857_, this.m_58899_(), this.m_58900_());
        }
    }

    public void recheckOpen() {
        if (!this.f_58859_ && this.f_58857_ != null) {
            this.openersCounter.m_155476_(this.f_58857_, this.m_58899_(), this.m_58900_());
        }
    }

    private void setOpen(BlockState state, boolean open) {
        // Does nothing unless the current state has the OPEN property, so a state without it is
        // never rewritten.
        if (this.f_58857_ != null && state.m_61138_(ChestTreeChestBlock.OPEN)) {
            this.f_58857_.m_7731_(this.m_58899_(), state.m_61124_(ChestTreeChestBlock.OPEN, open), 3);
        }
    }

    private void playSound(BlockState state, SoundEvent sound) {
        if (this.f_58857_ == null) {
            return;
        }
        // The sound sits half a block from the centre toward the facing side: for pos (10, 64, -3)
        // and a facing with X step 0 and Z step -1 it plays at (10.5, 64.5, -3.0), with pitch from
        // 0.9 up to just under 1.0.
        Direction facing = state.m_61143_(ChestTreeChestBlock.FACING);
        double x = this.f_58858_.m_123341_() + 0.5 + facing.m_122429_() / 2.0;
        double y = this.f_58858_.m_123342_() + 0.5;
        double z = this.f_58858_.m_123343_() + 0.5 + facing.m_122431_() / 2.0;
        this.f_58857_.m_6263_(null, x, y, z, sound, SoundSource.BLOCKS, 0.5f, this.f_58857_.f_46441_.m_188501_() * 0.1f + 0.9f);
    }
}
