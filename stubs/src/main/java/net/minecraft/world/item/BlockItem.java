// Stand-in of Minecraft 1.20.1 (not the game): an item that places its block against a clicked face.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    public Block getBlock() { return block; }

    /** Places the block's placement state, with the stack's BlockStateTag applied, and uses one item unless creative. */
    public InteractionResult place(BlockPlaceContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        if (!level.m_8055_(pos).m_247087_()) {
            return InteractionResult.FAIL;
        }
        ItemStack stack = context.getItemInHand();
        BlockState state = block.m_5573_(context);
        CompoundTag tag = stack.m_41783_();
        if (tag != null) {
            CompoundTag stateTag = tag.m_128469_("BlockStateTag");
            for (String name : stateTag.getAllKeys()) {
                state = state.withValue(name, stateTag.m_128461_(name));
            }
        }
        if (!level.m_7731_(pos, state, 11)) {
            return InteractionResult.FAIL;
        }
        Player player = context.getPlayer();
        // Only setPlacedBy runs after placing; the game also plays the block's place sound and
        // sends a place game event, neither of which happens here.
        block.m_6402_(level, pos, state, player, stack);
        if (player == null || !player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.f_256975_.getKey(block);
        return "block." + id.getNamespace() + "." + id.getPath();
    }
}
