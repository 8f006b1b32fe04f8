// Stand-in of Minecraft 1.20.1 (not the game): a mangrove propagule, standing or hanging under mangrove leaves.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class MangrovePropaguleBlock extends Block {
    public static final BooleanProperty f_221443_ = BlockStateProperties.HANGING;

    public MangrovePropaguleBlock(Properties properties) {
        super(properties);
        m_49959_(m_49966_().m_61124_(f_221443_, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_221443_);
    }

    /** A hanging propagule needs mangrove leaves above it; a standing one needs ground below. */
    @Override
    public boolean canSurvive(BlockState state, BlockGetter level, BlockPos pos) {
        if (state.m_61143_(f_221443_)) {
            return level.m_8055_(pos.m_7494_()).m_60713_(Blocks.f_220838_);
        }
        return !level.m_8055_(pos.m_7495_()).m_247087_();
    }
}
