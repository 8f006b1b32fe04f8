// Stand-in of Minecraft 1.20.1 (not the game): the shared block state properties, one object each.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public final class BlockStateProperties {
    public static final BooleanProperty f_61446_ = BooleanProperty.create("open");
    public static final BooleanProperty f_61362_ = BooleanProperty.create("waterlogged");
    public static final BooleanProperty PERSISTENT = BooleanProperty.create("persistent");
    public static final BooleanProperty HANGING = BooleanProperty.create("hanging");
    public static final IntegerProperty DISTANCE = IntegerProperty.create("distance", 1, 7);
    /**
     * Values here run north, south, west, east; the game's horizontal plane orders them north,
     * east, south, west.
     */
    public static final DirectionProperty HORIZONTAL_FACING = DirectionProperty.create("facing",
            Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);
    public static final EnumProperty<Direction.Axis> AXIS = EnumProperty.m_61587_("axis", Direction.Axis.class);

    private BlockStateProperties() {}
}
