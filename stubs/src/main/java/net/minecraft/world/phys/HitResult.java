// Stand-in of Minecraft 1.20.1 (not the game): where something was hit.
package net.minecraft.world.phys;

public abstract class HitResult {
    protected final Vec3 location;

    protected HitResult(Vec3 location) {
        this.location = location;
    }

    public Vec3 m_82450_() { return location; }
}
