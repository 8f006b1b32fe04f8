// Stand-in of Minecraft 1.20.1 (not the game): the fluid in a block: none, or water.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public enum FluidState {
    EMPTY, WATER;

    /** The block that this fluid is on its own. */
    public BlockState m_76188_() {
        return (this == WATER ? Blocks.WATER : Blocks.f_50016_).m_49966_();
    }
}
