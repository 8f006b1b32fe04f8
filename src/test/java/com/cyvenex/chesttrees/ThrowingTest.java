/*
 * Checks throwing a vanilla chest: a right click with chests in hand, or tossing a single chest,
 * spawns a ThrownChestEntity that flies under drag and gravity. A landing on the ground gives the
 * chest back as an item, and a landing on a block first tries to turn it into a chest tree. A
 * chest flying too long or falling too low is also given back, except that a creative throw,
 * marked by a flag saved with the entity, gives nothing. Cooldown, spectators, other items and the
 * client side are covered, as is how the renderer draws the chest. level() resets the mod, level
 * and player for each case.
 */
package com.cyvenex.chesttrees;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import com.cyvenex.chesttrees.entity.ThrownChestEntity;
import com.cyvenex.chesttrees.registry.ModEntities;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.List;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent.RightClickItem;
import net.minecraftforge.fml.ModLoader;
import org.joml.*;
import org.junit.jupiter.api.Test;

class ThrowingTest {
    static final Item CHEST = Items.f_42009_;
    ServerLevel l;
    ServerPlayer p;

    @Test
    void rightClickThrowsOneChestFromTheEyesAlongTheLook() {
        level(64);
        // Yaw 90 and pitch -30 look west and 30 degrees up.
        p.setRot(90, -30);
        assertTrue(click(p).isCanceled());
        ThrownChestEntity c = (ThrownChestEntity) chests().get(0);
        assertEquals("1 " + CHEST, c.m_7846_().toString());
        // The chest starts 0.1 below the thrower's eyes.
        assertEquals(p.getEyeY() - 0.1, c.m_20186_(), 1e-9);
        // The look vector is (-cos 30, sin 30, 0) = (-0.866, 0.5, 0); times 1.3 that gives about
        // (-1.126, 0.65, 0).
        assertTrue(c.m_20184_().m_82546_(new Vec3(-1.126, 0.65, 0)).length() < 0.05);
        // One chest leaves the stack of 16.
        assertEquals(15, held(p));
        // Each throw adds one to the chest item's use stat.
        assertEquals(1, used(p));
    }

    @Test
    void cooldownCreativeSpectatorOtherItemAndClient() {
        level(64);
        click(p);
        tick(11);
        // Eleven ticks after a throw the cooldown still holds, so the click is not cancelled and
        // nothing is thrown; one more tick and it is.
        assertFalse(click(p).isCanceled());
        tick(1);
        assertTrue(click(p).isCanceled());
        p.m_150110_().f_35937_ = true;
        tick(12);
        // In creative the throw still happens, and the very next click is still held back by the
        // cooldown.
        assertTrue(click(p).isCanceled());
        assertFalse(click(p).isCanceled());
        assertEquals(3, chests().size());
        // Three chests flew but the stack only fell to 14, because the creative throw took
        // nothing.
        assertEquals(14, held(p));
        tick(12);
        p.setSpectator(true);
        // Spectators and other items in hand do not throw.
        assertFalse(click(p).isCanceled());
        p.setSpectator(false);
        p.setItemInHand(MAIN_HAND, new ItemStack(Items.DIRT, 5));
        assertFalse(click(p).isCanceled());
        // The use stat counts the creative throw as well.
        assertEquals(3, used(p));
        Level client = new Level(true);
        Player cp = new Player(client);
        cp.setItemInHand(MAIN_HAND, new ItemStack(CHEST, 16));
        // On a client level the click is cancelled too, yet no entity spawns and neither the stack
        // nor the stat changes.
        assertTrue(click(cp).isCanceled());
        assertEquals(16, held(cp));
        assertTrue(client.entities().isEmpty());
        assertEquals(0, used(cp));
    }

    @Test
    void droppingOneChestThrowsItRefundableEvenInCreative() {
        level(64);
        p.m_150110_().f_35937_ = true;
        // A toss only throws when it is exactly one chest dropped by a ServerPlayer; dirt, two
        // chests or a plain Player leave the event uncancelled.
        assertFalse(toss(p, Items.DIRT, 1));
        assertFalse(toss(p, CHEST, 2));
        assertFalse(toss(new Player(l), CHEST, 1));
        assertTrue(chests().isEmpty());
        assertTrue(toss(p, CHEST, 1));
        fly(chests().get(0));
        // A tossed chest is refunded on landing even in creative.
        assertEquals(1, items().size());
    }

    @Test
    void itFallsAndComesBackFromAnEntityALongFlightOrTheVoid() {
        level(64);
        ServerPlayer target = new ServerPlayer(l);
        target.setPos(0.5, 64, 5);
        l.m_7967_(target);
        ThrownChestEntity c = thrown();
        double dy = c.m_20184_().f_82480_;
        tick(1);
        // One tick keeps 0.99 of the vertical speed, then takes 0.05 for gravity.
        assertEquals(dy * 0.99 - 0.05, c.m_20184_().f_82480_, 1e-9);
        fly(c);
        // The last effect of a landing is the wood hit sound.
        assertEquals("minecraft:block.wood.hit", l.effects().get(l.effects().size() - 1).name());
        // The refunded item appears exactly where the chest stopped.
        assertEquals(c.m_20182_().toString(), items().get(0).m_20182_().toString());
        // Started at y -81.51 the chest is refunded on the second tick; started at y 1000 it is
        // refunded on tick 201.
        refundsAfter(-81.51, 1);
        refundsAfter(1000, 200);
    }

    @Test
    void creativeThrowsGiveNothingBackAndTheFlagIsSaved() {
        level(64);
        p.m_150110_().f_35937_ = true;
        ThrownChestEntity c = thrown();
        CompoundTag tag = c.saveWithoutId(new CompoundTag());
        fly(c);
        fly(load(tag));
        assertTrue(items().isEmpty());
        fly(load(new CompoundTag()));
        assertEquals(1, items().size());
    }

    @Test
    void aBlockHitTriesTheTreeAndAFailureDropsOffTheFace() {
        // Each row is yaw, pitch, the stone's x, y and z, the axis index (0 for x, 1 for y, 2 for
        // z) and the expected item coordinate on that axis.
        double[][] cases = {{0, 0, 0, 65, 3, 2, 2.7}, {90, 0, -3, 65, 0, 0, -1.7}, {0, 90, 0, 63, 0, 1, 64.3}};
        for (double[] k : cases) {
            level(64);
            l.m_7731_(new BlockPos((int) k[2], (int) k[3], (int) k[4]), Blocks.STONE.m_49966_(), 3);
            p.setRot((float) k[0], (float) k[1]);
            fly(thrown());
            // A lone stone block is not a tree, so the thrower is told so and the chest dropped.
            assertEquals("That is not a tree.", p.messages().get(0).getString());
            Vec3 v = items().get(0).m_20182_();
            assertEquals(k[6], new double[] {v.f_82479_, v.f_82480_, v.f_82481_}[(int) k[5]], 1e-9);
        }
    }

    @Test
    void rendererDrawsTheChestOnTheGroundAt125() {
        level(64);
        ItemRenderer items = new ItemRenderer();
        PoseStack pose = new PoseStack();
        ModLoader.renderer(ModEntities.THROWN_CHEST.get(), new EntityRendererProvider.Context(items))
                .m_7392_(thrown(), 0, 0.5f, pose, null, 0xF000F0);
        ItemRenderer.Drawn d = items.drawn().get(0);
        assertEquals("1 " + CHEST, d.stack().toString());
        // The chest is drawn as a ground item at scale 1.25.
        assertEquals(ItemDisplayContext.GROUND, d.context());
        assertTrue(d.pose().getScale(new Vector3f()).equals(new Vector3f(1.25f), 1e-5f));
        assertTrue(pose.clear());
        // Once drawing ends, the pose stack is balanced and back to the identity matrix.
        assertEquals(new Matrix4f(), pose.last().pose());
    }

    private void level(double y) {
        ModLoader.load(AvaritiaChestTrees.class);
        l = new ServerLevel(new MinecraftServer());
        p = new ServerPlayer(l);
        p.setPos(0.5, y, 0.5);
        // The player holds 16 chests.
        p.setItemInHand(MAIN_HAND, new ItemStack(CHEST, 16));
        l.m_7967_(p);
    }

    private static RightClickItem click(Player player) {
        RightClickItem e = new RightClickItem(player, MAIN_HAND);
        MinecraftForge.EVENT_BUS.post(e);
        return e;
    }

    private ThrownChestEntity thrown() {
        click(p);
        // Returns the first thrown chest.
        return (ThrownChestEntity) chests().get(0);
    }

    private ThrownChestEntity load(CompoundTag tag) {
        ThrownChestEntity c = ModEntities.THROWN_CHEST.get().m_20615_(l);
        // Refundable is set false before loading, so only the tag's own flag can turn it back on.
        c.setRefundable(false);
        c.load(tag);
        l.m_7967_(c);
        return c;
    }

    private boolean toss(Player player, Item item, int count) {
        // post returns true when a listener cancelled the toss, which is how a throw shows.
        return MinecraftForge.EVENT_BUS.post(new ItemTossEvent(new ItemEntity(l, 0, 0, 0, new ItemStack(item, count)), player));
    }

    private static int held(Player player) { return player.getItemInHand(MAIN_HAND).m_41613_(); }

    /**
     * The use stat for the chest item.
     */
    private static int used(Player player) { return player.getStat(Stats.f_12982_.m_12902_(CHEST)); }

    /**
     * Checks that n ticks after the throw nothing has been refunded yet and that one more tick
     * gives the chest back.
     */
    private void refundsAfter(double y, int n) {
        level(y);
        click(p);
        tick(n);
        assertTrue(items().isEmpty());
        tick(1);
        assertEquals(1, items().size());
    }

    private void tick(int n) { for (int i = 0; i < n; i++) l.m_7654_().tick(); }

    /**
     * Ticks until the entity is removed, but no more than 300 times.
     */
    private void fly(Entity c) { for (int i = 0; i < 300 && !c.m_213877_(); i++) tick(1); }

    private List<Entity> chests() { return l.entities().stream().filter(e -> e instanceof ThrownChestEntity).toList(); }

    private List<Entity> items() { return l.entities().stream().filter(e -> e instanceof ItemEntity).toList(); }
}
