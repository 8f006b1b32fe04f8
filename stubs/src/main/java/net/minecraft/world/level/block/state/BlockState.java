// Stand-in of Minecraft 1.20.1 (not the game): one state of a block, its property values fixed.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;

public class BlockState {
    private final Block owner;
    private final Map<Property<?>, Comparable<?>> values;
    private final StateDefinition<Block, BlockState> definition;

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values, StateDefinition<Block, BlockState> definition) {
        this.owner = owner;
        this.values = values;
        this.definition = definition;
    }

    public Block m_60734_() { return owner; }

    public boolean m_60713_(Block block) { return owner == block; }

    public Map<Property<?>, Comparable<?>> getValues() { return values; }

    public boolean m_61138_(Property<?> property) { return values.containsKey(property); }

    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        }
        @SuppressWarnings("unchecked")
        T typed = (T) value;
        return typed;
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
        }
        if (!property.getPossibleValues().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner);
        }
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return definition.with(changed);
    }

    /** Sets a property by its name and saved value name; an unknown name or value leaves the state as it is. */
    public BlockState withValue(String name, String valueName) {
        BlockState state = this;
        for (Property<?> property : values.keySet()) {
            if (property.m_61708_().equals(name)) {
                state = withParsed(property, valueName);
            }
        }
        return state;
    }

    private <T extends Comparable<T>> BlockState withParsed(Property<T> property, String valueName) {
        return property.getValue(valueName).map(v -> m_61124_(property, v)).orElse(this);
    }

    /**
     * The game reads air from a flag in the block's properties, which more than one block sets;
     * this stub is true only for the single block Blocks.f_50016_.
     */
    public boolean m_60795_() { return owner == Blocks.f_50016_; }

    /** Whether placing a block here replaces this one. */
    public boolean m_247087_() { return owner.properties().isReplaceable(); }

    public boolean hasBlockEntity() { return owner instanceof EntityBlock; }

    public boolean m_60710_(BlockGetter level, BlockPos pos) { return owner.canSurvive(this, level, pos); }

    /**
     * The game asks the block for its fluid state; this stub decides here, giving water for
     * Blocks.WATER or a state whose waterlogged property is true, and empty for everything else.
     */
    public FluidState m_60819_() {
        if (owner == Blocks.WATER || (m_61138_(BlockStateProperties.f_61362_) && m_61143_(BlockStateProperties.f_61362_))) {
            return FluidState.WATER;
        }
        return FluidState.EMPTY;
    }

    public BlockState m_60717_(Rotation rotation) { return owner.m_6843_(this, rotation); }

    public BlockState mirror(net.minecraft.world.level.block.Mirror mirror) { return owner.m_6943_(this, mirror); }

    public InteractionResult use(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return owner.m_6227_(this, level, hit.m_82425_(), player, hand, hit);
    }

    public int getAnalogOutputSignal(Level level, BlockPos pos) {
        // The game passes this straight to the block's m_6782_ without checking m_7278_ first;
        // this stub gives 0 whenever m_7278_ is false.
        return owner.m_7278_(this) ? owner.m_6782_(this, level, pos) : 0;
    }

    @Override
    public String toString() { return owner + values.toString(); }
}
