// Stand-in of Minecraft 1.20.1 (not the game): a thing in a level with a position, a motion and a tick count.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static int nextId;

    private final EntityType<?> type;
    private final Level level;
    private final int id = ++nextId;
    public int f_19797_;
    private Vec3 position = new Vec3(0, 0, 0);
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    private float yRot;
    private float xRot;
    private boolean removed;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() { return type; }

    public Level m_9236_() { return level; }

    public int m_19879_() { return id; }

    public Vec3 m_20182_() { return position; }

    public double m_20185_() { return position.f_82479_; }

    public double m_20186_() { return position.f_82480_; }

    public double m_20189_() { return position.f_82481_; }

    public void setPos(double x, double y, double z) { this.position = new Vec3(x, y, z); }

    public double getEyeY() { return position.f_82480_ + getEyeHeight(); }

    protected float getEyeHeight() { return type.height() * 0.85f; }

    public Vec3 m_20184_() { return deltaMovement; }

    public void setDeltaMovement(Vec3 motion) { this.deltaMovement = motion; }

    public void m_20334_(double x, double y, double z) { setDeltaMovement(new Vec3(x, y, z)); }

    public float m_146908_() { return yRot; }

    public float m_146909_() { return xRot; }

    public void setRot(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public AABB getBoundingBox() {
        double half = type.width() / 2.0;
        return new AABB(m_20185_() - half, m_20186_(), m_20189_() - half, m_20185_() + half, m_20186_() + type.height(), m_20189_() + half);
    }

    /**
     * Only the tick count rises here; the game's entity tick also runs a base tick that handles
     * fire, portals, water and the like.
     */
    public void m_8119_() { f_19797_++; }

    public void m_146870_() { this.removed = true; }

    public boolean m_213877_() { return removed; }

    public boolean m_5833_() { return false; }

    /** There is no network here; entities that need a spawn packet make their own. */
    public Packet<ClientGamePacketListener> m_5654_() { return null; }

    /**
     * Position is saved as separate X, Y and Z doubles, unlike the game, which writes a Pos list
     * along with motion, rotation and a UUID.
     */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        tag.putDouble("X", m_20185_());
        tag.putDouble("Y", m_20186_());
        tag.putDouble("Z", m_20189_());
        m_7380_(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        setPos(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"));
        m_7378_(tag);
    }

    protected void m_7380_(CompoundTag tag) {
    }

    protected void m_7378_(CompoundTag tag) {
    }
}
