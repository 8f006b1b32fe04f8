/*
 * Carries one chest stack from throwFrom through flight to a single server-side outcome. A block
 * hit hands off to TreeTransformer.tryTransform, while an entity hit, a long flight or a fall
 * below the world refunds the chest. The resolved flag lets only the first of these act. giveBack
 * is the one drop path and does nothing when refundable is false.
 */
package com.cyvenex.chesttrees.entity;

import com.cyvenex.chesttrees.registry.ModEntities;
import com.cyvenex.chesttrees.tree.TreeTransformer;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

/**
 * A thrown chest projectile. On hitting a block it tries to transform the tree there; if that
 * fails, or it hits an entity, times out or falls into the void, the chest is dropped back as an
 * item when refundable.
 */
public class ThrownChestEntity extends ThrowableItemProjectile {

    /** Ticks it flies before fizzling and refunding (~10s). */
    private static final int MAX_LIFETIME_TICKS = 200;

    private boolean refundable = true;
    /**
     * Once resolved is set, the tick, block-hit and entity-hit paths all skip their work, so at
     * most one refund or transform happens per flight.
     */
    private boolean resolved = false;

    public ThrownChestEntity(EntityType<? extends ThrownChestEntity> type, Level level) {
        super(type, level);
    }

    public ThrownChestEntity(Level level, LivingEntity shooter) {
        super(ModEntities.THROWN_CHEST.get(), shooter, level);
    }

    public void setRefundable(boolean refundable) {
        this.refundable = refundable;
    }

    /**
     * Items.f_42009_ is also what giveBack drops when the carried stack is empty.
     */
    @Override
    protected Item m_7881_() {
        return Items.f_42009_;
    }

    /** Downward acceleration applied each tick. */
    @Override
    protected float m_7139_() {
        return 0.05f;
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Timeout or deep void: give the chest back.
        if (!m_9236_().f_46443_ && !resolved
                && (this.f_19797_ > MAX_LIFETIME_TICKS || this.m_20186_() < m_9236_().m_141937_() - 16)) {
            // This branch runs at tick 201 at the earliest; the void check fires 16 blocks below
            // m_141937_(), so below -80 when that returns -64.
            resolved = true;
            giveBack(this.m_20182_());
            this.m_146870_();
        }
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        super.m_8060_(result);
        if (m_9236_().f_46443_ || resolved || this.m_213877_()) return;
        resolved = true;

        ServerLevel serverLevel = (ServerLevel) m_9236_();
        ServerPlayer player = m_19749_() instanceof ServerPlayer sp ? sp : null;

        // Point the transformation towards the thrower, or back along the flight path without one.
        Vec3 towards = player != null ? player.m_20182_() : this.m_20182_().m_82546_(this.m_20184_());
        // Without a player thrower, towards is the position minus one tick's velocity: at (5, 70,
        // 5) moving (0.5, -0.2, 0) it aims at (4.5, 70.2, 5).
        TreeTransformer.Outcome outcome = TreeTransformer.tryTransform(serverLevel, result, player, towards);
        if (player != null) {
            player.m_5661_(outcome.message(), true);
        }

        if (!outcome.success()) {
            // Drop the chest just off the hit face instead.
            Direction face = result.m_82434_();
            // Each step of the hit face is scaled by 0.3: a hit at (3.0, 65.0, 7.2) on a face with
            // Y step 1 drops at (3.0, 65.3, 7.2).
            Vec3 dropAt = result.m_82450_().m_82520_(face.m_122429_() * 0.3, face.m_122430_() * 0.3, face.m_122431_() * 0.3);
            serverLevel.m_6263_(null, dropAt.f_82479_, dropAt.f_82480_, dropAt.f_82481_, SoundEvents.f_12634_, SoundSource.PLAYERS, 0.8f, 0.8f);
            giveBack(dropAt);
        }
        // The entity is removed whatever the outcome; on success nothing is dropped, so the chest
        // is used up.
        this.m_146870_();
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        // An entity hit never tries a transform; it only plays a sound and refunds.
        if (!m_9236_().f_46443_ && !resolved && !this.m_213877_()) {
            resolved = true;
            m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    SoundEvents.f_12634_, SoundSource.PLAYERS, 0.8f, 0.9f);
            giveBack(this.m_20182_());
            this.m_146870_();
        }
    }

    /** Launch a single chest from the player's view direction. */
    public static void throwFrom(Player player, ItemStack stack, boolean refundable) {
        Level level = player.m_9236_();
        ThrownChestEntity projectile = new ThrownChestEntity(level, player);

        // Carry exactly one chest out.
        ItemStack carried = stack.m_41777_();
        // Only the copy is cut to one, so the caller's stack keeps its count here.
        carried.m_41764_(1);
        projectile.m_37446_(carried);
        projectile.setRefundable(refundable);

        // Fling forward with a modest arc.
        projectile.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0f, 1.3f, 0.4f);
        level.m_7967_(projectile);

        // The pitch is 0.5 divided by a value from 0.8 to just under 1.2, so about 0.42 to 0.625.
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12473_, SoundSource.PLAYERS, 0.6f, 0.5f / (level.m_213780_().m_188501_() * 0.4f + 0.8f));
    }

    private void giveBack(Vec3 where) {
        if (!refundable) return;
        ItemStack stack = m_7846_();
        // An empty carried stack would drop nothing, so a single Items.f_42009_ is dropped
        // instead.
        if (stack.m_41619_()) {
            stack = new ItemStack(Items.f_42009_);
        }
        // The drop gets its own copy of the stack and a small upward push of 0.1.
        ItemEntity drop = new ItemEntity(m_9236_(), where.f_82479_, where.f_82480_, where.f_82481_, stack.m_41777_());
        drop.m_32060_();
        drop.m_20334_(0.0, 0.1, 0.0);
        m_9236_().m_7967_(drop);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("Refundable", refundable);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A tag without the key loads as refundable, the same as the field default.
        refundable = !tag.m_128441_("Refundable") || tag.m_128471_("Refundable");
    }
}
