// Stand-in of Minecraft 1.20.1 (not the game): leaves with a distance to the nearest log, persistence and water.
package net.minecraft.world.level.block;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class LeavesBlock extends Block {
    public static final IntegerProperty f_54418_ = BlockStateProperties.DISTANCE;
    public static final BooleanProperty f_54419_ = BlockStateProperties.PERSISTENT;
    public static final BooleanProperty f_221367_ = BlockStateProperties.f_61362_;

    public LeavesBlock(Properties properties) {
        super(properties);
        m_49959_(m_49966_().m_61124_(f_54418_, 7).m_61124_(f_54419_, false).m_61124_(f_221367_, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54418_, f_54419_, f_221367_);
    }

    /** Leaves placed by hand are persistent. */
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Distance stays 7 and waterlogged stays false; Minecraft also sets water from the fluid
        // at the spot and works out the distance to nearby logs.
        return m_49966_().m_61124_(f_54419_, true);
    }
}
