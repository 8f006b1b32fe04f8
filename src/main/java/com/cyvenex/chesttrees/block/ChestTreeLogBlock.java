/*
 * Defines a pillar log block built for one TreeWood, which supplies its map color and, for CHERRY
 * only, a different sound type. The wood is kept in a field for getWood. Replacing the block with
 * a different block on a ServerLevel reports the position to ChestTreeData. Fire values are 5 and
 * 5.
 */
package com.cyvenex.chesttrees.block;

import com.cyvenex.chesttrees.tree.ChestTreeData;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class ChestTreeLogBlock extends RotatedPillarBlock {
    /**
     * The wood is fixed per instance, so each TreeWood needs its own log block object; it is not a
     * state property.
     */
    private final TreeWood wood;

    public ChestTreeLogBlock(TreeWood wood) {
        // The map color comes from wood.mapColor(). CHERRY alone gets SoundType f_271497_; every
        // other wood gets f_56736_, the same sound type as the chest and core blocks.
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(wood.mapColor())
                .m_280658_(NoteBlockInstrument.BASS)
                .m_60978_(2.0f)
                .m_60918_(wood == TreeWood.CHERRY ? SoundType.f_271497_ : SoundType.f_56736_)
                .m_278183_());
        this.wood = wood;
    }

    public TreeWood getWood() {
        return wood;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {
        // Rotating the pillar stays within this block and is not reported; only a change to
        // another block reaches ChestTreeData.
        if (!state.m_60713_(newState.m_60734_()) && level instanceof ServerLevel serverLevel) {
            ChestTreeData.get(serverLevel).blockRemoved(serverLevel, pos);
        }
        super.m_6810_(state, level, pos, newState, moving);
    }

    @Override
    public boolean isFlammable(BlockState state, BlockGetter level, BlockPos pos, Direction face) {
        return true;
    }

    @Override
    public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction face) {
        return 5;
    }

    @Override
    public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction face) {
        return 5;
    }
}
