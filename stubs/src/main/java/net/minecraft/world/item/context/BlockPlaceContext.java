// Stand-in of Minecraft 1.20.1 (not the game): a player placing a held block item against a clicked block face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext {
    private final Player player;
    private final ItemStack stack;
    private final BlockHitResult hit;

    public BlockPlaceContext(Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
        this.player = player;
        this.stack = stack;
        this.hit = hit;
    }

    public Level getLevel() { return player.m_9236_(); }

    public Player getPlayer() { return player; }

    public ItemStack getItemInHand() { return stack; }

    public Direction getClickedFace() { return hit.m_82434_(); }

    /** The clicked block if placing replaces it, else the block in front of the clicked face. */
    public BlockPos getClickedPos() {
        BlockPos clicked = hit.m_82425_();
        return getLevel().m_8055_(clicked).m_247087_() ? clicked : clicked.relative(hit.m_82434_());
    }

    /** The horizontal direction the player looks in. */
    public Direction m_8125_() { return Direction.fromYRot(player.m_146908_()); }
}
