// Stand-in of Minecraft 1.20.1 (not the game): a thrown item that flies by its motion, with drag and gravity, until it hits a block or an entity.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableItemProjectile extends Entity {
    private ItemStack item = ItemStack.f_41583_;
    private Entity owner;

    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    /** Starts at the shooter's eyes, a little lower. */
    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity shooter, Level level) {
        this(type, level);
        setPos(shooter.m_20185_(), shooter.getEyeY() - 0.1, shooter.m_20189_());
        this.owner = shooter;
    }

    public Entity m_19749_() { return owner; }

    protected abstract Item m_7881_();

    public ItemStack m_7846_() { return item.m_41619_() ? new ItemStack(m_7881_()) : item; }

    /**
     * Keeps a full copy of any stack it is given; the game stores a one-count copy, and only when
     * the stack differs from the plain default item.
     */
    public void m_37446_(ItemStack stack) { this.item = stack.m_41777_(); }

    protected float m_7139_() { return 0.03f; }

    /** Aims along the shooter's look (pitch, yaw), spread by inaccuracy, and adds the shooter's motion. */
    public void m_37251_(Entity shooter, float pitch, float yaw, float roll, float velocity, float inaccuracy) {
        double toRad = Math.PI / 180.0;
        double x = -Math.sin(yaw * toRad) * Math.cos(pitch * toRad);
        double y = -Math.sin((pitch + roll) * toRad);
        double z = Math.cos(yaw * toRad) * Math.cos(pitch * toRad);
        var random = m_9236_().m_213780_();
        Vec3 motion = new Vec3(x, y, z).normalize()
                .m_82520_(random.nextGaussian() * 0.0075 * inaccuracy, random.nextGaussian() * 0.0075 * inaccuracy,
                        random.nextGaussian() * 0.0075 * inaccuracy)
                .scale(velocity);
        // All of the shooter's motion is added; the game drops the shooter's vertical motion while
        // the shooter stands on the ground.
        setDeltaMovement(motion.add(shooter.m_20184_()));
        setRot((float) (Math.atan2(motion.f_82479_, motion.f_82481_) / toRad), (float) (Math.atan2(motion.f_82480_, Math.hypot(motion.f_82479_, motion.f_82481_)) / toRad));
    }

    protected void m_8060_(BlockHitResult result) {
    }

    protected void m_5790_(EntityHitResult result) {
    }

    /** Finds what lies on this tick's path (the nearer of a block and a living entity), then moves, slows and falls. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 from = m_20182_();
        Vec3 to = from.add(m_20184_());
        BlockHitResult blockHit = m_9236_().clip(from, to);
        Vec3 end = blockHit != null ? blockHit.m_82450_() : to;
        EntityHitResult entityHit = null;
        double nearest = Double.MAX_VALUE;
        for (Entity entity : m_9236_().entities()) {
            if (!(entity instanceof LivingEntity) || entity == owner || entity.m_5833_() || entity.m_213877_()) {
                continue;
            }
            AABB.Entry entry = entity.getBoundingBox().inflate(0.3).hit(from, end).orElse(null);
            if (entry != null && entry.fraction() < nearest) {
                nearest = entry.fraction();
                entityHit = new EntityHitResult(entity, entry.location());
            }
        }
        if (entityHit != null) {
            m_5790_(entityHit);
        } else if (blockHit != null) {
            m_8060_(blockHit);
        }
        if (m_213877_()) {
            return;
        }
        setPos(to.f_82479_, to.f_82480_, to.f_82481_);
        // Drag is always 0.99 here; the game slows a projectile in water to 0.8 each tick.
        setDeltaMovement(m_20184_().scale(0.99).m_82520_(0, -m_7139_(), 0));
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        if (!item.m_41619_()) {
            tag.m_128365_("Item", item.save(new CompoundTag()));
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        m_37446_(ItemStack.of(tag.m_128469_("Item")));
    }
}
