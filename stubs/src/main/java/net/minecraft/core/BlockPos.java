// Stand-in of Minecraft 1.20.1 (not the game): a block position, packed into a long as the game packs it.
package net.minecraft.core;

public class BlockPos {
    protected int x;
    protected int y;
    protected int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int m_123341_() { return x; }
    public int m_123342_() { return y; }
    public int m_123343_() { return z; }

    /** 26 bits of x, 26 of z and 12 of y. */
    public long m_121878_() {
        return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | (long) y & 0xFFFL;
    }

    public static int m_121983_(long packed) { return (int) (packed >> 38); }
    public static int m_122008_(long packed) { return (int) (packed << 52 >> 52); }
    public static int m_122015_(long packed) { return (int) (packed << 26 >> 38); }

    public static BlockPos m_122022_(long packed) {
        return new BlockPos(m_121983_(packed), m_122008_(packed), m_122015_(packed));
    }

    /**
     * A new copy each time; the game's immutable position returns itself.
     */
    public BlockPos m_7949_() { return new BlockPos(x, y, z); }

    public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }

    public BlockPos relative(Direction dir) { return offset(dir.m_122429_(), dir.m_122430_(), dir.m_122431_()); }

    public BlockPos m_7494_() { return relative(Direction.UP); }
    public BlockPos m_7495_() { return relative(Direction.DOWN); }

    /** Squared distance from the block's centre to a point. */
    public double m_203198_(double px, double py, double pz) {
        double dx = x + 0.5 - px;
        double dy = y + 0.5 - py;
        double dz = z + 0.5 - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z;
    }

    @Override
    public int hashCode() { return Long.hashCode(m_121878_()); }

    @Override
    public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() { super(0, 0, 0); }

        public MutableBlockPos m_122178_(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        public MutableBlockPos m_122188_(long packed) {
            return m_122178_(m_121983_(packed), m_122008_(packed), m_122015_(packed));
        }

        public MutableBlockPos m_122173_(Direction dir) {
            return m_122178_(x + dir.m_122429_(), y + dir.m_122430_(), z + dir.m_122431_());
        }
    }
}
