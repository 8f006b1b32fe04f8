/*
 * Defines a chest block whose block entity holds the items, with state properties for facing, an
 * open flag and a wood kind. On the server, using the block passes its ChestTreeChestBlockEntity
 * to player.m_5893_ and calls PiglinAi. When the block is replaced by a different block, it spills
 * the contents through Containers and reports the position to ChestTreeData. The m_213897_
 * callback asks the entity to recheck its open state. No ticker is ever returned, so the entity
 * gets no per-tick update from this block.
 */
package com.cyvenex.chesttrees.block;

import com.cyvenex.chesttrees.blockentity.ChestTreeChestBlockEntity;
import com.cyvenex.chesttrees.tree.ChestTreeData;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.piglin.PiglinAi;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class ChestTreeChestBlock extends BaseEntityBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty OPEN = BlockStateProperties.f_61446_;
    /**
     * WOOD ranges over the eight TreeWood constants under the property name "wood"; its serialized
     * values come from TreeWood.m_7912_.
     */
    public static final EnumProperty<TreeWood> WOOD = EnumProperty.m_61587_("wood", TreeWood.class);

    public ChestTreeChestBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283825_)
                .m_280658_(NoteBlockInstrument.BASS)
                .m_60978_(2.5f)
                .m_60918_(SoundType.f_56736_)
                .m_278183_());
        // The default state is NORTH, not open, OAK; m_5573_ only overrides FACING, so a newly
        // placed chest keeps OPEN false and WOOD OAK.
        m_49959_(f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(OPEN, false)
                .m_61124_(WOOD, TreeWood.OAK));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // All three properties must be added here, because the constructor's m_61124_ calls and
        // the later FACING lookups only work on properties that belong to this state definition.
        builder.m_61104_(FACING, OPEN, WOOD);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // FACING is the context's m_8125_ direction passed through m_122424_; the other properties
        // keep the m_49966_ defaults.
        return m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The client returns SUCCESS at once, so the block entity lookup and the m_5893_ call
        // happen only on the server side.
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }
        BlockEntity blockEntity = level.m_7702_(pos);
        // If the entity at pos is missing or of another type, nothing opens, but CONSUME is still
        // returned.
        if (blockEntity instanceof ChestTreeChestBlockEntity chest) {
            player.m_5893_(chest);
            PiglinAi.m_34873_(player, true);
        }
        return InteractionResult.CONSUME;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {
        // Only a change to a different block counts; a state change within this block, such as
        // OPEN flipping or a rotation, fails this test, so contents are not dropped.
        if (!state.m_60713_(newState.m_60734_())) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof ChestTreeChestBlockEntity chest) {
                // The items are spilled while the block entity is still reachable, before the
                // super call at the end of the method runs.
                Containers.m_19002_(level, pos, chest);
                level.m_46717_(pos, this);
            }
            // This runs even when no chest entity was found, so ChestTreeData hears about every
            // removal on a ServerLevel.
            if (level instanceof ServerLevel serverLevel) {
                ChestTreeData.get(serverLevel).blockRemoved(serverLevel, pos);
            }
        }
        super.m_6810_(state, level, pos, newState, moving);
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        BlockEntity blockEntity = level.m_7702_(pos);
        if (blockEntity instanceof ChestTreeChestBlockEntity chest) {
            // The random source is ignored; the callback only forwards to recheckOpen.
            chest.recheckOpen();
        }
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        // The stack's m_41786_ value is copied to the entity only when m_41788_ is true; otherwise
        // the entity keeps its own default.
        if (stack.m_41788_()) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof ChestTreeChestBlockEntity chest) {
                chest.m_58638_(stack.m_41786_());
            }
        }
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each placement gets a new entity built from its own pos and state.
        return new ChestTreeChestBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        return null;
    }

    @Override
    public boolean m_7278_(BlockState state) {
        // Returning true lets m_6782_ report a number computed from the block entity at the
        // position.
        return true;
    }

    @Override
    public int m_6782_(BlockState state, Level level, BlockPos pos) {
        return AbstractContainerMenu.m_38918_(level.m_7702_(pos));
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        // Only FACING is remapped through the rotation; OPEN and WOOD stay as they are.
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        // The mirror is turned into a rotation with m_54846_ and applied through m_60717_, which
        // routes it to the rotation handling.
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    public boolean isFlammable(BlockState state, BlockGetter level, BlockPos pos, Direction face) {
        // This returns false, while the log and leaves blocks in this package report true.
        return false;
    }
}
