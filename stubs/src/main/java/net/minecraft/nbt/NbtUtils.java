// Stand-in of Minecraft 1.20.1 (not the game): writes and reads a block state as its id and properties.
package net.minecraft.nbt;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public final class NbtUtils {
    private NbtUtils() {}

    public static CompoundTag m_129202_(BlockState state) {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("Name", BuiltInRegistries.f_256975_.getKey(state.m_60734_()).toString());
        if (!state.getValues().isEmpty()) {
            CompoundTag properties = new CompoundTag();
            state.getValues().forEach((property, value) -> properties.m_128359_(property.m_61708_(), property.valueName(value)));
            tag.m_128365_("Properties", properties);
        }
        return tag;
    }

    /** A missing or unknown block reads as air; unknown property values keep the default. */
    public static BlockState m_247651_(HolderGetter<Block> blocks, CompoundTag tag) {
        // Passes for any value under Name; the game also requires it to be a string tag.
        if (!tag.m_128441_("Name")) {
            return Blocks.f_50016_.m_49966_();
        }
        Block block = blocks.get(new ResourceLocation(tag.m_128461_("Name"))).orElse(null);
        if (block == null) {
            return Blocks.f_50016_.m_49966_();
        }
        BlockState state = block.m_49966_();
        CompoundTag properties = tag.m_128469_("Properties");
        for (Property<?> property : block.getStateDefinition().getProperties()) {
            if (properties.m_128441_(property.m_61708_())) {
                state = state.withValue(property.m_61708_(), properties.m_128461_(property.m_61708_()));
            }
        }
        return state;
    }
}
