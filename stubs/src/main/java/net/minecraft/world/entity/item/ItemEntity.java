// Stand-in of Minecraft 1.20.1 (not the game): a dropped stack lying in the world, falling until it rests.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemEntity extends Entity {
    private final ItemStack item;
    private int pickupDelay;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(EntityType.ITEM, level);
        this.item = item;
        setPos(x, y, z);
    }

    public ItemStack m_32055_() { return item; }

    public void m_32060_() { this.pickupDelay = 10; }

    /** Falls with the game's gravity and drag and stops on top of a block. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (pickupDelay > 0) {
            pickupDelay--;
        }
        Vec3 motion = m_20184_().m_82520_(0, -0.04, 0);
        Vec3 next = m_20182_().add(motion);
        if (!m_9236_().m_8055_(new BlockPos((int) Math.floor(next.f_82479_), (int) Math.floor(next.f_82480_), (int) Math.floor(next.f_82481_))).m_247087_()) {
            m_20334_(0, 0, 0);
            return;
        }
        setPos(next.f_82479_, next.f_82480_, next.f_82481_);
        setDeltaMovement(motion.scale(0.98));
    }
}
