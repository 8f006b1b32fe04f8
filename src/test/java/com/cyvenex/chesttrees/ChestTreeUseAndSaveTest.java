/*
 * Exercises a chest tree after it is made: using its chest opens a three-row menu, sets OPEN,
 * makes a comparator signal and angers piglins once, and OPEN follows only players whose menu
 * really shows this chest. Breaking the chest spills its items and undoes the whole tree, while
 * only losing the last trunk block above the chest ends a tree piecemeal. Tree records and chest
 * contents must also survive a save and load. Each test starts from tree(), which builds a
 * five-log tree, throws a chest at it and ticks until the throw has resolved.
 */
package com.cyvenex.chesttrees;

import static com.cyvenex.chesttrees.block.ChestTreeChestBlock.OPEN;
import static net.minecraft.world.level.block.Blocks.*;
import static net.minecraft.world.level.block.LeavesBlock.f_54418_;
import static org.junit.jupiter.api.Assertions.*;

import com.cyvenex.chesttrees.blockentity.ChestTreeChestBlockEntity;
import com.cyvenex.chesttrees.registry.*;
import com.cyvenex.chesttrees.tree.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.piglin.PiglinAi;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;

class ChestTreeUseAndSaveTest {
    /**
     * C is the trunk's base, where the chest ends up; LEAF is a crown leaf two blocks west and two
     * up, and PROP is the block just below it.
     */
    static final BlockPos C = new BlockPos(0, 64, 0), LEAF = new BlockPos(-2, 66, 0), PROP = LEAF.m_7495_();
    static final InteractionHand H = InteractionHand.MAIN_HAND;
    static final BlockState AIR = f_50016_.m_49966_(), ROCK = STONE.m_49966_();
    ServerLevel l;
    ServerPlayer p;

    @Test
    void usingTheChestOpensItsMenuAndClosingShutsIt() {
        tree(false);
        var be = chest();
        for (int i = 0; i < 14; i++) be.m_6836_(i, new ItemStack(Items.DIRT, 64));
        // Fourteen full stacks in 27 slots give floor(14 / 27 * 14) + 1 = floor(7.26) + 1 = 8.
        assertEquals(8, at(C).getAnalogOutputSignal(l, C));
        // Cleared so only the anger call made by this use is checked.
        PiglinAi.CALLS.clear();
        // Using the chest on the server returns CONSUME.
        assertEquals(InteractionResult.CONSUME, use(p));
        var menu = (ChestMenu) p.f_36096_;
        assertSame(be, menu.m_39261_());
        // Three rows is the 27-slot chest menu.
        assertEquals(3, menu.getRowCount());
        assertEquals("Chest Tree", be.m_5446_().getString());
        assertTrue(at(C).m_61143_(OPEN));
        // Exactly one anger call, for p with the flag true.
        assertEquals(List.of(new PiglinAi.Angered(p, true)), PiglinAi.CALLS);
        p.closeContainer();
        assertFalse(at(C).m_61143_(OPEN));
        // Opening and closing each make one chest sound, in that order.
        assertEquals(List.of(sound("open"), sound("close")), l.effects());
        // Using and closing the chest leaves the tree's record in place.
        assertNotNull(ChestTreeData.get(l).recordAt(C));
    }

    @Test
    void onlyRealViewersKeepTheChestOpen() {
        tree(false);
        var q = new ServerPlayer(l);
        q.setPos(0.5, 64, -4.5);
        l.m_7967_(q);
        use(p);
        use(q);
        // q's menu is swapped for its inventory menu without any close call, so only a later
        // recount can notice q has gone; p still views, so OPEN stays set.
        q.f_36096_ = q.f_36095_;
        tick(10);
        assertTrue(at(C).m_61143_(OPEN));
        // A ChestMenu over a different block entity at the same position does not count as viewing
        // this chest, so five ticks later nobody is left and OPEN clears.
        p.f_36096_ = new ChestMenu(7, p.m_150109_(), new ChestTreeChestBlockEntity(C, at(C)), 3);
        tick(5);
        assertFalse(at(C).m_61143_(OPEN));
        // A spectator's use does not set OPEN.
        q.setSpectator(true);
        use(q);
        assertFalse(at(C).m_61143_(OPEN));
        p.f_36096_ = p.f_36095_;
        l.removeBlockEntity(C);
        // With the block entity gone, use still answers CONSUME but opens no menu.
        assertEquals(InteractionResult.CONSUME, use(p));
        assertSame(p.f_36095_, p.f_36096_);
    }

    @Test
    void breakingTheChestSpillsItAndUndoesTheTree() {
        // Runs twice: once the chest is simply broken to air, once PROP and then the chest spot
        // are replaced by stone first.
        for (boolean taken : new boolean[] {false, true}) {
            tree(true);
            chest().m_6836_(3, new ItemStack(Items.DIRT, 5));
            if (taken) set(PROP, ROCK);
            set(C, taken ? ROCK : AIR);
            // Entity 0 is the player, so entity 1 is the spilled dirt.
            assertEquals("5 minecraft:dirt", ((ItemEntity) l.entities().get(1)).m_32055_().toString());
            // Breaking the chest removes the tree's record.
            assertEquals(0, ChestTreeData.get(l).treeCount());
            // Trunk blocks go back to the original mangrove log.
            assertEquals(f_220832_.m_49966_(), at(up(4)));
            // The leaf returns as the original leaves with distance 2, from |-2| + 0 + 2 / 5 = 2
            // in tree().
            assertEquals(f_220838_.m_49966_().m_61124_(f_54418_, 2), at(LEAF));
            // A block put in place of a recorded one is left alone: stone at PROP stays stone.
            assertEquals(taken ? STONE : f_220831_, at(PROP).m_60734_());
            tick(1);
            // The chest's own spot gets its original log back one tick later, but only when it was
            // left as air.
            assertEquals(taken ? ROCK : f_220832_.m_49966_(), at(C));
        }
    }

    @Test
    void onlyTheLastLogEndsTheTree() {
        tree(false);
        var data = ChestTreeData.get(l);
        set(LEAF, ROCK);
        // A replaced leaf drops out of the record.
        assertNull(data.recordAt(LEAF));
        // Clears the trunk blocks four, three and two above the chest; the one just above it
        // remains, so the tree still counts.
        for (int y = 4; y > 1; y--) set(up(y), AIR);
        assertEquals(1, data.treeCount());
        set(up(1), AIR);
        // Removing up(1) ends the tree.
        assertEquals(0, data.treeCount());
        // The leaf above LEAF goes back to oak leaves with distance 2, while the stone at LEAF
        // itself is kept.
        assertEquals(f_50050_.m_49966_().m_61124_(f_54418_, 2), at(LEAF.m_7494_()));
        assertEquals(ROCK, at(LEAF));
    }

    @Test
    void treesAndChestsSurviveASave() {
        tree(false);
        var was = ChestTreeData.get(l).recordAt(C);
        // Saves every saved-data entry, then edits the tree list before loading it into a fresh
        // level.
        var all = l.m_8895_().save();
        // 10 is the NBT compound type, so this reads the list of tree records.
        var trees = all.m_128469_(ChestTreeData.NAME).m_128469_("data").m_128437_("Trees", 10);
        // An empty compound and a record built from only an id and a name are added; a tree count
        // of 1 after load shows both are dropped.
        trees.add(0, new CompoundTag());
        trees.add(new TreeRecord(UUID.randomUUID(), "Oak").save());
        var other = new ServerLevel(new MinecraftServer());
        other.m_8895_().load(all);
        var data = ChestTreeData.get(other);
        assertEquals(1, data.treeCount());
        // The record is found through LEAF, not only through C, so load rebuilds the lookup for
        // each recorded position.
        assertEquals(was.entries(), data.recordAt(LEAF).entries());
        var pos = up(9);
        // A chest item named "Loot" is placed nine blocks above C, clear of the tree.
        var named = new ItemStack(ModItems.CHEST.get()).setHoverName(Component.m_237113_("Loot"));
        ((BlockItem) named.getItem()).place(new BlockPlaceContext(p, H, named, new BlockHitResult(null, Direction.UP, pos)));
        var be = (ChestTreeChestBlockEntity) l.m_7702_(pos);
        be.m_6836_(2, new ItemStack(Items.DIRT, 7));
        var tag = be.saveWithoutMetadata();
        be = new ChestTreeChestBlockEntity(pos, at(pos));
        // Slot 5 is filled before loading; it is empty afterwards, so loading replaces the whole
        // inventory rather than merging into it.
        be.m_6836_(5, new ItemStack(Items.DIRT, 1));
        be.m_142466_(tag);
        assertEquals("Loot", be.m_5446_().getString());
        assertEquals("7 minecraft:dirt", be.m_8020_(2).toString());
        assertTrue(be.m_8020_(5).m_41619_());
    }

    // a chest thrown at a five-log tree
    private void tree(boolean mangrove) {
        // Oak log and leaves by default, mangrove ones when asked.
        Block log = mangrove ? f_220832_ : f_49999_, leaf = mangrove ? f_220838_ : f_50050_;
        ModLoader.load(AvaritiaChestTrees.class);
        l = new ServerLevel(new MinecraftServer());
        set(up(-1), DIRT.m_49966_());
        // Five logs from C up to up(4), on a dirt block below C.
        for (int y = 0; y < 5; y++) set(up(y), log.m_49966_());
        for (int y = 2; y <= 5; y++) {
            // The crown spans y 2 to 5 above C: radius 2 for the lower two layers and 1 for the
            // top two.
            int r = y < 4 ? 2 : 1;
            // Leaves fill only air, with distance |x| + |z| + y / 5, so only the top layer gets
            // the extra 1; for LEAF that is 2 + 0 + 0 = 2.
            for (int x = -r; x <= r; x++) for (int z = -r; z <= r; z++)
                if (at(C.offset(x, y, z)).m_60795_()) set(C.offset(x, y, z), leaf.m_49966_().m_61124_(f_54418_, Math.abs(x) + Math.abs(z) + y / 5));
        }
        // The mangrove tree also gets a propagule at PROP, under LEAF.
        if (mangrove) set(PROP, f_220831_.m_49966_().m_61124_(MangrovePropaguleBlock.f_221443_, true));
        p = new ServerPlayer(l);
        p.setItemInHand(H, new ItemStack(Items.f_42009_, 1));
        // The player stands 4.5 blocks north of the trunk; with no rotation set the throw below
        // heads toward it.
        p.setPos(0.5, 64, -4.5);
        l.m_7967_(p);
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(p, H));
        // Forty ticks let the thrown chest land and the tree change.
        tick(40);
        // Cleared so each test sees only the effects it causes itself.
        l.effects().clear();
    }

    private InteractionResult use(ServerPlayer q) { return at(C).use(l, q, H, new BlockHitResult(null, Direction.NORTH, C)); }

    /**
     * Chest sounds are expected at (0.5, 64.5, 0).
     */
    private Level.Effect sound(String s) { return new Level.Effect("sound", "minecraft:block.chest." + s, 0.5, 64.5, 0); }

    private ChestTreeChestBlockEntity chest() { return (ChestTreeChestBlockEntity) l.m_7702_(C); }

    private void tick(int n) { for (int i = 0; i < n; i++) l.m_7654_().tick(); }

    /**
     * Flag 3 updates neighbours and sends the change to clients.
     */
    private void set(BlockPos pos, BlockState s) { l.m_7731_(pos, s, 3); }

    private BlockState at(BlockPos pos) { return l.m_8055_(pos); }

    private static BlockPos up(int y) { return C.offset(0, y, 0); }
}
