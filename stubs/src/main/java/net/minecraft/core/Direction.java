// Stand-in of Minecraft 1.20.1 (not the game): the six directions, in the game's order.
package net.minecraft.core;

import java.util.Locale;

import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    /** Horizontal directions by yaw: 0 faces south, 90 west, 180 north, 270 east. */
    private static final Direction[] BY_YAW = {SOUTH, WEST, NORTH, EAST};

    private final int dx;
    private final int dy;
    private final int dz;

    Direction(int dx, int dy, int dz) {
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }

    public int m_122429_() { return dx; }
    public int m_122430_() { return dy; }
    public int m_122431_() { return dz; }

    public Direction m_122424_() { return values()[ordinal() ^ 1]; }

    public Axis m_122434_() { return dx != 0 ? Axis.X : dy != 0 ? Axis.Y : Axis.Z; }

    public Direction getClockWise() {
        for (int i = 0; i < 4; i++) {
            if (BY_YAW[i] == this) return BY_YAW[(i + 1) & 3];
        }
        throw new IllegalStateException("No clockwise turn of " + this);
    }

    public static Direction fromYRot(double yRot) {
        return BY_YAW[(int) Math.floor(yRot / 90.0 + 0.5) & 3];
    }

    /** The direction whose step lies closest to the vector; ties keep the earlier direction. */
    public static Direction m_122366_(double x, double y, double z) {
        Direction best = NORTH;
        // Starts below every dot product, so a zero vector gives DOWN; the game starts at the
        // smallest positive float and gives NORTH there.
        double bestDot = Double.NEGATIVE_INFINITY;
        for (Direction d : values()) {
            double dot = d.dx * x + d.dy * y + d.dz * z;
            if (dot > bestDot) {
                bestDot = dot;
                best = d;
            }
        }
        return best;
    }

    @Override
    public String m_7912_() { return name().toLowerCase(Locale.ROOT); }

    public enum Axis implements StringRepresentable {
        X, Y, Z;

        public boolean m_122478_() { return this == Y; }

        @Override
        public String m_7912_() { return name().toLowerCase(Locale.ROOT); }
    }
}
