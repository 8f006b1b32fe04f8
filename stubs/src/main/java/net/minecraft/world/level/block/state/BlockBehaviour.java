// Stand-in of Minecraft 1.20.1 (not the game): what a block does by default, and its build properties.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public Properties properties() { return properties; }

    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** Called after the block at pos was replaced; drops the old block entity when the block itself changed. */
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {
        if (state.hasBlockEntity() && !state.m_60713_(newState.m_60734_())) {
            level.removeBlockEntity(pos);
        }
    }

    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    public boolean m_7278_(BlockState state) { return false; }

    public int m_6782_(BlockState state, Level level, BlockPos pos) { return 0; }

    public BlockState m_6843_(BlockState state, Rotation rotation) { return state; }

    public BlockState m_6943_(BlockState state, Mirror mirror) { return state; }

    public boolean canSurvive(BlockState state, BlockGetter level, BlockPos pos) { return true; }

    @FunctionalInterface
    public interface StatePredicate {
        boolean test(BlockState state, BlockGetter level, BlockPos pos);
    }

    @FunctionalInterface
    public interface StateArgumentPredicate<A> {
        boolean test(BlockState state, BlockGetter level, BlockPos pos, A argument);
    }

    public static class Properties {
        private boolean replaceable;

        public static Properties m_284310_() { return new Properties(); }

        /**
         * This setter and each one after it, up to replaceable, ignores its argument and returns
         * the same Properties, so map colour, strength, sound and the rest have no effect here,
         * while the game stores each of them on the properties.
         */
        public Properties m_284180_(MapColor color) { return this; }

        public Properties m_280658_(NoteBlockInstrument instrument) { return this; }

        public Properties m_60978_(float strength) { return this; }

        public Properties m_60918_(SoundType sound) { return this; }

        public Properties m_278183_() { return this; }

        public Properties m_60977_() { return this; }

        public Properties m_60955_() { return this; }

        public Properties m_60922_(StateArgumentPredicate<EntityType<?>> isValidSpawn) { return this; }

        public Properties m_60960_(StatePredicate isRedstoneConductor) { return this; }

        public Properties m_60971_(StatePredicate isSuffocating) { return this; }

        public Properties m_60924_(StatePredicate isViewBlocking) { return this; }

        public Properties m_278166_(PushReaction reaction) { return this; }

        /** Air and fluids: replaced by placing, passed through by flying things. */
        public Properties replaceable() {
            this.replaceable = true;
            return this;
        }

        public boolean isReplaceable() { return replaceable; }
    }
}
