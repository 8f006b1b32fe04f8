// Example start (not the game): plays Forge's and the game's part once, so the mod's own code can be watched at work.
package example;

import com.cyvenex.chesttrees.AvaritiaChestTrees;
import com.cyvenex.chesttrees.block.ChestTreeChestBlock;
import com.cyvenex.chesttrees.entity.ThrownChestEntity;
import com.cyvenex.chesttrees.registry.ModBlocks;
import com.cyvenex.chesttrees.registry.ModEntities;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.ModLoader;

public final class ThrowChestExample {
    private ThrowChestExample() {}

    public static void main(String[] args) {
        ModLoader.load(AvaritiaChestTrees.class);
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = new ServerLevel(server);
        plantOak(level, new BlockPos(0, 64, 0));

        ServerPlayer player = new ServerPlayer(level);
        player.setPos(0.5, 64, -4.5);
        player.setRot(0f, 0f);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42009_, 16));
        level.m_7967_(player);

        PlayerInteractEvent.RightClickItem click = new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND);
        if (!MinecraftForge.EVENT_BUS.post(click)) {
            System.out.println("The click was not taken by the mod; the game would place the chest.");
        }
        ItemRenderer items = new ItemRenderer();
        EntityRenderer<ThrownChestEntity> renderer = ModLoader.renderer(ModEntities.THROWN_CHEST.get(), new EntityRendererProvider.Context(items));
        for (int tick = 0; tick < 40 && level.entities().stream().anyMatch(e -> e instanceof ThrownChestEntity); tick++) {
            level.entities().stream().filter(e -> e instanceof ThrownChestEntity).map(e -> (ThrownChestEntity) e).findFirst()
                    .ifPresent(chest -> renderer.m_7392_(chest, 0f, 0f, new PoseStack(), null, 0xF000F0));
            server.tick();
        }
        items.drawn().stream().findFirst().ifPresent(d -> System.out.println(
                "Drawn in flight " + items.drawn().size() + " times: " + d.stack() + " as " + d.context()));
        player.messages().forEach(m -> System.out.println("Chat: " + m.getString()));

        BlockPos chestPos = null;
        for (int y = 63; y < 72 && chestPos == null; y++) {
            for (int x = -3; x <= 3 && chestPos == null; x++) {
                for (int z = -3; z <= 3; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    if (level.m_8055_(pos).m_60713_(ModBlocks.CHEST.get())) {
                        chestPos = pos;
                        break;
                    }
                }
            }
        }
        System.out.println("Chests left in hand: " + player.getItemInHand(InteractionHand.MAIN_HAND).m_41613_());
        if (chestPos == null) {
            System.out.println("No chest tree was made.");
            return;
        }
        System.out.println("Chest at " + chestPos + " facing " + level.m_8055_(chestPos).m_61143_(ChestTreeChestBlock.FACING));
        System.out.println("Core at " + chestPos.m_7494_() + ": " + level.m_8055_(chestPos.m_7494_()));

        ((RandomizableContainerBlockEntity) level.m_7702_(chestPos)).m_6836_(0, new ItemStack(Items.DIRT, 5));
        level.m_7731_(chestPos, Blocks.f_50016_.m_49966_(), 3);
        server.tick();
        level.entities().stream().filter(e -> e instanceof ItemEntity).forEach(e ->
                System.out.println("Dropped: " + ((ItemEntity) e).m_32055_()));
        System.out.println("At the chest's spot now: " + level.m_8055_(chestPos));
    }

    /** A trunk of five oak logs with a crown of leaves around its top, each leaf's distance as the game gives it. */
    private static void plantOak(ServerLevel level, BlockPos base) {
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                level.m_7731_(base.offset(x, -1, z), Blocks.DIRT.m_49966_(), 3);
            }
        }
        for (int y = 0; y < 5; y++) {
            level.m_7731_(base.offset(0, y, 0), Blocks.f_49999_.m_49966_(), 3);
        }
        for (int y = 2; y <= 5; y++) {
            int radius = y < 4 ? 2 : 1;
            for (int x = -radius; x <= radius; x++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos pos = base.offset(x, y, z);
                    if (level.m_8055_(pos).m_60795_()) {
                        int distance = Math.abs(x) + Math.abs(z) + Math.max(0, y - 4);
                        level.m_7731_(pos, Blocks.f_50050_.m_49966_().m_61124_(LeavesBlock.f_54418_, Math.min(distance, 7)), 3);
                    }
                }
            }
        }
    }
}
