// Stand-in of Minecraft 1.20.1 (not the game): counts the players who have a container open and tells the block.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class ContainerOpenersCounter {
    private int openCount;

    protected abstract void m_142292_(Level level, BlockPos pos, BlockState state);

    protected abstract void m_142289_(Level level, BlockPos pos, BlockState state);

    protected abstract void m_142148_(Level level, BlockPos pos, BlockState state, int oldCount, int newCount);

    protected abstract boolean m_142718_(Player player);

    public void m_155452_(Player player, Level level, BlockPos pos, BlockState state) {
        int old = openCount++;
        if (old == 0) {
            // The game also sends a container-open game event here, and a close event beside the
            // close hook below; this stub sends neither and only calls the hooks and schedules the
            // five-tick recheck.
            m_142292_(level, pos, state);
            level.scheduleTick(pos, state.m_60734_(), 5);
        }
        m_142148_(level, pos, state, old, openCount);
    }

    public void m_155468_(Player player, Level level, BlockPos pos, BlockState state) {
        int old = openCount--;
        if (openCount == 0) {
            m_142289_(level, pos, state);
        }
        m_142148_(level, pos, state, old, openCount);
    }

    /** Counts again the players within five blocks whose menu is this container's. */
    public void m_155476_(Level level, BlockPos pos, BlockState state) {
        int counted = (int) level.m_6907_().stream()
                .filter(p -> Math.abs(p.m_20185_() - pos.m_123341_() - 0.5) <= 5.5
                        && Math.abs(p.m_20186_() - pos.m_123342_() - 0.5) <= 5.5
                        && Math.abs(p.m_20189_() - pos.m_123343_() - 0.5) <= 5.5)
                .filter(this::m_142718_)
                .count();
        int old = openCount;
        if (old != counted) {
            // The game sends open and close game events together with these two hooks; this stub
            // does not.
            if (counted != 0 && old == 0) {
                m_142292_(level, pos, state);
            } else if (counted == 0) {
                m_142289_(level, pos, state);
            }
            openCount = counted;
        }
        m_142148_(level, pos, state, old, counted);
        if (counted > 0) {
            level.scheduleTick(pos, state.m_60734_(), 5);
        }
    }
}
