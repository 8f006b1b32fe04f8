/*
 * Defines a leaves block that adds a LEAF_TYPE property to the properties LeavesBlock already
 * defines. The constructor's property chain routes spawn checks to ocelotOrParrot and three other
 * checks to never. The default state fixes the inherited properties and LEAF_TYPE OAK. As with the
 * log, core and chest blocks, replacing it with a different block on a ServerLevel reports the
 * position to ChestTreeData, and it is flammable with its own fire numbers.
 */
package com.cyvenex.chesttrees.block;

import com.cyvenex.chesttrees.tree.ChestTreeData;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

public class ChestTreeLeavesBlock extends LeavesBlock {
    public static final EnumProperty<LeafType> LEAF_TYPE = EnumProperty.m_61587_("leaf_type", LeafType.class);

    public ChestTreeLeavesBlock() {
        // The block is set to PushReaction.DESTROY.
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283915_)
                .m_60978_(0.2f)
                .m_60977_()
                .m_60918_(SoundType.f_56740_)
                .m_60955_()
                .m_60922_(ChestTreeLeavesBlock::ocelotOrParrot)
                .m_60960_(ChestTreeLeavesBlock::never)
                .m_60971_(ChestTreeLeavesBlock::never)
                .m_60924_(ChestTreeLeavesBlock::never)
                .m_278183_()
                .m_278166_(PushReaction.DESTROY));
        // The three inherited properties f_54418_, f_54419_ and f_221367_ get fixed defaults (7,
        // true, false) next to LEAF_TYPE OAK.
        m_49959_(f_49792_.m_61090_()
                .m_61124_(f_54418_, 7)
                .m_61124_(f_54419_, true)
                .m_61124_(f_221367_, false)
                .m_61124_(LEAF_TYPE, LeafType.OAK));
    }

    // Only ocelots and parrots may spawn on these leaves.
    private static Boolean ocelotOrParrot(BlockState state, BlockGetter level, BlockPos pos, EntityType<?> type) {
        return type == EntityType.f_20505_ || type == EntityType.f_20508_;
    }

    /**
     * This returns false for any input; the same method reference is passed to m_60960_, m_60971_
     * and m_60924_.
     */
    private static boolean never(BlockState state, BlockGetter level, BlockPos pos) {
        return false;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // The super call has to run first so the inherited properties used in the constructor stay
        // in the definition; without it those m_61124_ calls would refer to properties the state
        // does not have.
        super.m_7926_(builder);
        builder.m_61104_(LEAF_TYPE);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {
        // This is the same different-block test as the other tree blocks, so leaf state changes
        // within this block are not reported to ChestTreeData.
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
        // Leaves return 60 here and 30 for spread, higher numbers than the 5 and 5 that
        // ChestTreeLogBlock returns.
        return 60;
    }

    @Override
    public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction face) {
        return 30;
    }
}
