/*
 * Checks the mod's creative tab and what happens when its items are placed by hand. The tab must
 * list the chest, then one log per TreeWood, one leaves stack per LeafType told apart by its
 * BlockStateTag, then the core, and use the chest as its icon. Placed logs take their axis from
 * the clicked face, leaves their type from the stack, and the chest faces the player, keeps a
 * custom name and rotates and mirrors its FACING. Blocks placed this way form no tree, so removing
 * one leaves the others untouched.
 */
package com.cyvenex.chesttrees;

import static com.cyvenex.chesttrees.block.ChestTreeChestBlock.FACING;
import static com.cyvenex.chesttrees.block.ChestTreeLeavesBlock.LEAF_TYPE;
import static net.minecraft.world.level.block.RotatedPillarBlock.f_55923_;
import static org.junit.jupiter.api.Assertions.*;

import com.cyvenex.chesttrees.block.*;
import com.cyvenex.chesttrees.blockentity.ChestTreeChestBlockEntity;
import com.cyvenex.chesttrees.registry.*;
import com.cyvenex.chesttrees.tree.ChestTreeData;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;

class CreativeTabAndPlacingTest {
    static final BlockPos GROUND = new BlockPos(0, 63, 0);
    ServerLevel l;
    ServerPlayer p;

    @Test
    void theTabShowsTheChestAndListsEveryBlockInOrder() {
        ModLoader.load(AvaritiaChestTrees.class);
        // Reading the tab needs the mod loaded so its register is filled.
        CreativeModeTab tab = ModCreativeTabs.MAIN.get();
        assertEquals("Chest Trees", tab.getDisplayName().getString());
        assertEquals(ModItems.CHEST.get(), tab.getIconItem().getItem());
        List<String> want = new ArrayList<>(List.of(String.valueOf(ModItems.CHEST.get())));
        for (TreeWood wood : TreeWood.values()) want.add(String.valueOf(ModItems.LOGS.get(wood).get()));
        // Leaves stacks all share one item, so each is named by its item plus the leaf type in its
        // tag.
        for (LeafType type : LeafType.values()) want.add(ModItems.LEAVES.get() + " " + type.m_7912_());
        want.add(String.valueOf(ModItems.CORE.get()));
        List<String> got = new ArrayList<>();
        for (ItemStack s : tab.getDisplayItems(new CreativeModeTab.ItemDisplayParameters(false))) {
            String entry = String.valueOf(s.getItem());
            // Only stacks that carry a tag get the suffix; chest, log and core stacks have none.
            if (s.m_41783_() != null) entry += " " + s.m_41783_().m_128469_("BlockStateTag").m_128461_(LEAF_TYPE.m_61708_());
            got.add(entry);
        }
        assertEquals(want, got);
    }

    @Test
    void placingLogsLeavesAndTheChestAsAPlayerWould() {
        level();
        Block log = ModBlocks.LOGS.get(TreeWood.BIRCH).get();
        // A log placed on the east face lands one block east and lies along the X axis.
        place(new ItemStack(ModItems.LOGS.get(TreeWood.BIRCH).get()), GROUND, Direction.EAST);
        assertEquals(log.m_49966_().m_61124_(f_55923_, Direction.Axis.X), l.m_8055_(GROUND.relative(Direction.EAST)));
        place(new ItemStack(ModItems.LOGS.get(TreeWood.BIRCH).get()), GROUND, Direction.UP);
        assertEquals(Direction.Axis.Y, l.m_8055_(GROUND.m_7494_()).m_61143_(f_55923_));

        List<ItemStack> tab = ModCreativeTabs.MAIN.get().getDisplayItems(new CreativeModeTab.ItemDisplayParameters(false));
        // Index 0 is the chest and the logs follow, so 1 + the number of woods + CHERRY's ordinal
        // picks the cherry leaves stack.
        place(tab.get(1 + TreeWood.values().length + LeafType.CHERRY.ordinal()), GROUND, Direction.WEST);
        BlockState leaves = l.m_8055_(GROUND.relative(Direction.WEST));
        assertTrue(leaves.m_60713_(ModBlocks.LEAVES.get()));
        assertEquals(LeafType.CHERRY, leaves.m_61143_(LEAF_TYPE));

        ItemStack named = new ItemStack(ModItems.CHEST.get(), 2).setHoverName(Component.m_237113_("Loot"));
        // Yaw 90 faces west, so the chest placed next should face east, toward the player.
        p.setRot(90, 0);
        place(named, GROUND, Direction.NORTH);
        BlockPos chestPos = GROUND.relative(Direction.NORTH);
        BlockState chest = l.m_8055_(chestPos);
        assertEquals(Direction.EAST, chest.m_61143_(FACING));
        ChestTreeChestBlockEntity entity = (ChestTreeChestBlockEntity) l.m_7702_(chestPos);
        assertEquals("Loot", entity.m_5446_().getString());
        // Placing takes one chest from the stack of two.
        assertEquals(1, named.m_41613_());
        p.setRot(0, 0);
        // Without a custom name the chest shows "Chest Tree".
        place(new ItemStack(ModItems.CHEST.get()), GROUND, Direction.SOUTH);
        assertEquals("Chest Tree", ((ChestTreeChestBlockEntity) l.m_7702_(GROUND.relative(Direction.SOUTH))).m_5446_().getString());

        // Rotating EAST a quarter turn clockwise gives SOUTH; FRONT_BACK turns EAST into WEST,
        // while LEFT_RIGHT leaves EAST as it is.
        assertEquals(Direction.SOUTH, chest.m_60717_(Rotation.CLOCKWISE_90).m_61143_(FACING));
        assertEquals(Direction.WEST, chest.mirror(Mirror.FRONT_BACK).m_61143_(FACING));
        assertEquals(Direction.EAST, chest.mirror(Mirror.LEFT_RIGHT).m_61143_(FACING));
    }

    @Test
    void aHandPlacedBlockOfNoTreeBreaksAlone() {
        level();
        Item[] items = {ModItems.CORE.get(), ModItems.LOGS.get(TreeWood.OAK).get(), ModItems.LEAVES.get(), ModItems.CHEST.get()};
        Direction[] faces = {Direction.UP, Direction.EAST, Direction.WEST, Direction.NORTH};
        List<BlockPos> placed = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            place(new ItemStack(items[i]), GROUND, faces[i]);
            placed.add(GROUND.relative(faces[i]));
        }
        ((ChestTreeChestBlockEntity) l.m_7702_(placed.get(3))).m_6836_(0, new ItemStack(Items.DIRT, 3));
        List<BlockState> before = new ArrayList<>();
        for (BlockPos pos : placed) before.add(l.m_8055_(pos));
        // Each block is removed in turn and the level ticked once; every later block must keep its
        // state, so no removal spreads to the rest.
        for (int i = 0; i < placed.size(); i++) {
            l.m_7731_(placed.get(i), Blocks.f_50016_.m_49966_(), 3);
            l.m_7654_().tick();
            for (int j = i + 1; j < placed.size(); j++) assertEquals(before.get(j), l.m_8055_(placed.get(j)));
            assertEquals(Blocks.f_50016_.m_49966_(), l.m_8055_(placed.get(i)));
        }
        assertEquals(0, ChestTreeData.get(l).treeCount());
        // The only dropped item is the chest's three dirt: removing the blocks drops nothing else.
        assertEquals(List.of("3 " + Items.DIRT), l.entities().stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).m_32055_().toString()).toList());
    }

    private void level() {
        ModLoader.load(AvaritiaChestTrees.class);
        l = new ServerLevel(new MinecraftServer());
        l.m_7731_(GROUND, Blocks.STONE.m_49966_(), 3);
        p = new ServerPlayer(l);
        // The player stands south of GROUND, at z 3.5.
        p.setPos(0.5, 64, 3.5);
        l.m_7967_(p);
    }

    private void place(ItemStack stack, BlockPos against, Direction face) {
        p.setItemInHand(InteractionHand.MAIN_HAND, stack);
        // Only the face and the clicked block matter here; the hit point is left at the origin.
        BlockHitResult hit = new BlockHitResult(new Vec3(0, 0, 0), face, against);
        ((BlockItem) stack.getItem()).place(new BlockPlaceContext(p, InteractionHand.MAIN_HAND, stack, hit));
    }
}
