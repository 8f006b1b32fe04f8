// Stand-in of Minecraft 1.20.1 (not the game): a quarter-turn rotation about the vertical axis.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Rotation {
    NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90;

    public Direction m_55954_(Direction direction) {
        if (direction.m_122434_().m_122478_()) {
            return direction;
        }
        for (int i = 0; i < ordinal(); i++) {
            direction = direction.getClockWise();
        }
        return direction;
    }
}
