/*
 * Checks turning a vanilla tree into a chest tree by throwing a chest at it. On success the bottom
 * log becomes the mod's chest facing the thrower, the block above it the core, the other logs and
 * leaves their mod versions keeping their properties, the original states are recorded, and the
 * thrower gets a message naming the tree. Each failure (not a tree, too small, too few leaves, too
 * big, unloaded land, no ground, or a cancelled break event) names its reason, gives the chest
 * back and records nothing. toss() posts the right click and ticks until no thrown chest is left,
 * then returns the last message.
 */
package com.cyvenex.chesttrees;

import static com.cyvenex.chesttrees.block.ChestTreeLeavesBlock.LEAF_TYPE;
import static net.minecraft.world.level.block.LeavesBlock.*;
import static net.minecraft.world.level.block.RotatedPillarBlock.f_55923_;
import static org.junit.jupiter.api.Assertions.*;

import com.cyvenex.chesttrees.block.*;
import com.cyvenex.chesttrees.entity.ThrownChestEntity;
import com.cyvenex.chesttrees.registry.ModBlocks;
import com.cyvenex.chesttrees.tree.*;
import net.minecraft.core.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;

class TreeTransformTest {
    /**
     * The base of every built trunk, where the chest replaces the bottom log.
     */
    static final BlockPos CHEST = new BlockPos(0, 64, 0);
    static final Block OAK = Blocks.f_49999_;
    static final BlockState LEAF = Blocks.f_50050_.m_49966_();
    ServerLevel l;
    ServerPlayer p;

    @Test
    void aThrownChestTurnsAnOakIntoAChestTree() {
        level();
        oak();
        set(1, 66, 0, OAK.m_49966_().m_61124_(f_55923_, Direction.Axis.X));
        set(-2, 66, 0, at(-2, 66, 0).m_61124_(f_221367_, true));
        // Thrown from 4.5 blocks south facing north, so the chest should face SOUTH, toward the
        // thrower.
        assertEquals("The Oak became a chest tree!", toss(4.5, 180));
        assertEquals(ModBlocks.CHEST.get().m_49966_().m_61124_(ChestTreeChestBlock.FACING, Direction.SOUTH), at(0, 64, 0));
        assertTrue(at(0, 65, 0).m_60713_(ModBlocks.CORE.get()));
        Block log = ModBlocks.LOGS.get(TreeWood.OAK).get();
        // A sideways log becomes a mod log that keeps its X axis.
        assertEquals(log.m_49966_().m_61124_(f_55923_, Direction.Axis.X), at(1, 66, 0));
        assertEquals(log.m_49966_(), at(0, 68, 0));
        // The crown leaf becomes mod leaves of type OAK and keeps both its distance and the extra
        // flag set on it above.
        assertEquals(leaf(LeafType.OAK).m_61124_(f_54418_, 2).m_61124_(f_221367_, true), at(-2, 66, 0));
        // The chest's entry, keyed by its packed position, keeps the original oak log state.
        assertEquals(new TreeRecord.Entry(TreeRecord.Kind.CHEST, OAK.m_49966_()),
                ChestTreeData.get(l).recordAt(CHEST).entries().get(CHEST.m_121878_()));
        assertTrue(l.effects().stream().anyMatch(e -> e.kind().equals("particle")));
        // By the time the chest has landed there are two sounds at the chest's height, and a third
        // comes on the twelfth tick after.
        assertEquals(2, sounds());
        for (int i = 0; i < 11; i++) l.m_7654_().tick();
        assertEquals(2, sounds());
        l.m_7654_().tick();
        assertEquals(3, sounds());
        assertEquals(15, p.getItemInHand(InteractionHand.MAIN_HAND).m_41613_());
        assertFalse(refunded());
        // A second throw at the same tree fails with its own message and is refunded.
        assertEquals("That tree is already a chest tree.", toss(4.5, 180));
        assertTrue(refunded());
    }

    @Test
    void eachKindOfTreeGetsItsWoodLeafTypeAndName() {
        // Each row is wood, log, leaf, expected leaf type, trunk width, height and the name in the
        // message: a two-wide trunk gives "Large" and height 9 gives "Tall".
        Object[][] cases = {
            {TreeWood.DARK_OAK, Blocks.f_50004_, Blocks.f_50055_, LeafType.DARK_OAK, 2, 6, "Large Dark Oak"},
            {TreeWood.OAK, OAK, Blocks.f_152470_, LeafType.AZALEA, 1, 9, "Tall Azalea"},
            {TreeWood.MANGROVE, Blocks.f_220832_, Blocks.f_220838_, LeafType.MANGROVE, 1, 5, "Mangrove"}};
        for (Object[] c : cases) {
            level();
            int h = (int) c[5];
            tree((Block) c[1], ((Block) c[2]).m_49966_(), (int) c[4], h);
            set(-2, 60 + h, 0, Blocks.f_220831_.m_49966_().m_61124_(MangrovePropaguleBlock.f_221443_, true));
            // Thrown from the north side facing south.
            assertEquals("The " + c[6] + " became a chest tree!", toss(-4.5, 0));
            assertEquals(ModBlocks.CHEST.get().m_49966_().m_61124_(ChestTreeChestBlock.WOOD, (TreeWood) c[0]), at(0, 64, 0));
            assertTrue(at(0, 66, 0).m_60713_(ModBlocks.LOGS.get(c[0]).get()));
            // That leaf has distance 2: off(-2, w) = 2 and max(0, y - h + 1) = 0 on the lowest
            // crown layer.
            assertEquals(leaf((LeafType) c[3]).m_61124_(f_54418_, 2), at(-2, 61 + h, 0));
            assertEquals(c[0] == TreeWood.MANGROVE, at(-2, 60 + h, 0).m_60795_());
        }
    }

    @Test
    void eachFailureSaysWhyAndGivesTheChestBack() {
        // Stone in place of the block above the base is not a tree.
        fails("That is not a tree.", () -> set(0, 65, 0, Blocks.STONE.m_49966_()));
        // Two logs is too small, 59 too big.
        fails("That tree is too small.", () -> tree(OAK, LEAF, 1, 2));
        fails("That tree has too few leaves.", () -> {
            // This crown is built so the scan finds too few leaves.
            tree(OAK, LEAF.m_61124_(f_54419_, true), 1, 5);
            set(0, 69, 0, LEAF.m_61124_(f_54418_, 1));
            set(1, 68, 0, LEAF.m_61124_(f_54418_, 1));
        });
        fails("That tree is too big.", () -> tree(OAK, LEAF, 1, 59));
        // The crown reaches x -2, which lies in chunk -1, so unloading that chunk fails the scan.
        fails("That tree reaches into unloaded land.", () -> { oak(); l.setChunkLoaded(-1, 0, false); });
        // Air under the trunk means it does not stand on the ground.
        fails("That tree does not stand on the ground.", () -> { oak(); set(0, 63, 0, Blocks.f_50016_.m_49966_()); });
    }

    @Test
    void aCancelledBreakEventLeavesTheTreeAsItWas() {
        // Cancels only p's break of the chest position in this test's level.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, BlockEvent.BreakEvent.class, e -> {
            if (e.getLevel() == l && e.getPos().equals(CHEST) && e.getPlayer() == p) e.setCanceled(true);
        });
        fails("This tree is protected.", this::oak);
        // A cancelled break leaves the log and leaves unchanged.
        assertEquals(OAK.m_49966_(), at(0, 64, 0));
        assertEquals(LEAF.m_61124_(f_54418_, 2), at(-2, 66, 0));
    }

    private void fails(String message, Runnable build) {
        level();
        build.run();
        assertEquals(message, toss(-4.5, 0));
        assertTrue(refunded());
        // Every failure refunds the chest and leaves no tree recorded.
        assertEquals(0, ChestTreeData.get(l).treeCount());
    }

    private void level() {
        ModLoader.load(AvaritiaChestTrees.class);
        l = new ServerLevel(new MinecraftServer());
        // A 10 by 10 dirt floor at y 63, from -4 to 5, holds any tree built here.
        for (int x = -4; x <= 5; x++) for (int z = -4; z <= 5; z++) set(x, 63, z, Blocks.DIRT.m_49966_());
        p = new ServerPlayer(l);
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42009_, 16));
        l.m_7967_(p);
    }

    // w by w trunk, h high from y 64; crown leaves get the game's distances
    private void tree(Block log, BlockState leaf, int w, int h) {
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) for (int z = 0; z < w; z++) set(x, 64 + y, z, log.m_49966_());
        // The crown covers the top four layers, h - 3 to h; the lower two get radius 2, the upper
        // two radius 1.
        for (int y = h - 3; y <= h; y++) {
            int r = y < h - 1 ? 2 : 1;
            // Leaves fill only air, with distance off(x) + off(z) + 1 on the very top layer; for w
            // 1 and h 5 the leaf at x -2 on layer 2 gets 2 + 0 + 0 = 2.
            for (int x = -r; x < w + r; x++) for (int z = -r; z < w + r; z++)
                if (at(x, 64 + y, z).m_60795_()) set(x, 64 + y, z, leaf.m_61124_(f_54418_, off(x, w) + off(z, w) + Math.max(0, y - h + 1)));
        }
    }

    private void oak() { tree(OAK, LEAF, 1, 5); }

    /**
     * How far v lies outside the trunk's 0 to w - 1 span; for w 2 and v 3 that is 2.
     */
    private static int off(int v, int w) { return v < 0 ? -v : Math.max(0, v - w + 1); }

    private String toss(double z, float yaw) {
        p.setPos(0.5, 64, z);
        p.setRot(yaw, 0);
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(p, InteractionHand.MAIN_HAND));
        while (l.entities().stream().anyMatch(e -> e instanceof ThrownChestEntity)) l.m_7654_().tick();
        return p.messages().get(p.messages().size() - 1).getString();
    }

    private boolean refunded() { return l.entities().stream().anyMatch(e -> e instanceof ItemEntity i && i.m_32055_().getItem() == Items.f_42009_); }

    /**
     * Counts sounds at y 64.5, the height where the chest's sounds are played.
     */
    private long sounds() { return l.effects().stream().filter(e -> e.kind().equals("sound") && e.y() == 64.5).count(); }

    /**
     * The mod leaves that a converted leaf of this type should become.
     */
    private static BlockState leaf(LeafType type) { return ModBlocks.LEAVES.get().m_49966_().m_61124_(LEAF_TYPE, type).m_61124_(f_54419_, true); }

    private BlockState at(int x, int y, int z) { return l.m_8055_(new BlockPos(x, y, z)); }

    private void set(int x, int y, int z, BlockState s) { l.m_7731_(new BlockPos(x, y, z), s, 3); }
}
