// Stand-in of Minecraft 1.20.1 (not the game): what a player's game mode allows.
package net.minecraft.world.entity.player;

public class Abilities {
    /** Creative: blocks and items are not used up. */
    public boolean f_35937_;
}
