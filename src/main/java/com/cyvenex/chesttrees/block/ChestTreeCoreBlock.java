/*
 * Defines a plain block with no block entity that carries only a WOOD state property, which
 * defaults to OAK. Its one extra behavior is telling ChestTreeData, on a ServerLevel, when the
 * block is replaced by a different block, before the normal removal in the super call runs.
 */
package com.cyvenex.chesttrees.block;

import com.cyvenex.chesttrees.tree.ChestTreeData;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.material.MapColor;

public class ChestTreeCoreBlock extends Block {
    public static final EnumProperty<TreeWood> WOOD = EnumProperty.m_61587_("wood", TreeWood.class);

    public ChestTreeCoreBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283757_)
                .m_280658_(NoteBlockInstrument.BASS)
                .m_60978_(3.0f)
                .m_60918_(SoundType.f_56736_)
                .m_278183_());
        // The WOOD value set here only takes effect because m_7926_ registers the same property.
        m_49959_(f_49792_.m_61090_().m_61124_(WOOD, TreeWood.OAK));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(WOOD);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {
        // State changes within this block do not count as removals, so ChestTreeData is only told
        // when the block itself changes, and only on the server.
        if (!state.m_60713_(newState.m_60734_()) && level instanceof ServerLevel serverLevel) {
            ChestTreeData.get(serverLevel).blockRemoved(serverLevel, pos);
        }
        super.m_6810_(state, level, pos, newState, moving);
    }
}
