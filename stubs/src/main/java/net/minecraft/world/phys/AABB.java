// Stand-in of Minecraft 1.20.1 (not the game): an axis-aligned box.
package net.minecraft.world.phys;

import java.util.Optional;

import net.minecraft.core.Direction;

public class AABB {
    public final double minX, minY, minZ, maxX, maxY, maxZ;

    /**
     * Each coordinate is stored as given, so callers must pass the smaller value of each axis
     * first; the game's constructor takes the smaller and larger of each pair itself.
     */
    public AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    public AABB inflate(double amount) {
        return new AABB(minX - amount, minY - amount, minZ - amount, maxX + amount, maxY + amount, maxZ + amount);
    }

    /** The first entry of the segment into the box, with the face it crosses. */
    public Optional<Entry> hit(Vec3 from, Vec3 to) {
        double[] start = {from.f_82479_, from.f_82480_, from.f_82481_};
        double[] delta = {to.f_82479_ - from.f_82479_, to.f_82480_ - from.f_82480_, to.f_82481_ - from.f_82481_};
        double[] min = {minX, minY, minZ};
        double[] max = {maxX, maxY, maxZ};
        Direction[][] faces = {{Direction.WEST, Direction.EAST}, {Direction.DOWN, Direction.UP}, {Direction.NORTH, Direction.SOUTH}};
        double enter = 0.0;
        double exit = 1.0;
        Direction face = null;
        for (int axis = 0; axis < 3; axis++) {
            if (Math.abs(delta[axis]) < 1.0E-9) {
                if (start[axis] < min[axis] || start[axis] > max[axis]) {
                    return Optional.empty();
                }
                continue;
            }
            double t1 = (min[axis] - start[axis]) / delta[axis];
            double t2 = (max[axis] - start[axis]) / delta[axis];
            Direction entryFace = delta[axis] > 0 ? faces[axis][0] : faces[axis][1];
            if (t1 > t2) {
                double t = t1;
                t1 = t2;
                t2 = t;
            }
            if (t1 > enter) {
                enter = t1;
                face = entryFace;
            }
            exit = Math.min(exit, t2);
            if (enter > exit) {
                return Optional.empty();
            }
        }
        if (face == null) {
            face = Direction.m_122366_(-delta[0], -delta[1], -delta[2]);
        }
        return Optional.of(new Entry(from.m_82520_(delta[0] * enter, delta[1] * enter, delta[2] * enter), face, enter));
    }

    public record Entry(Vec3 location, Direction face, double fraction) {}
}
