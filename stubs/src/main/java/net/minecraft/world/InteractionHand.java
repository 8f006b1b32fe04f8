// Stand-in of Minecraft 1.20.1 (not the game): the hand a player uses.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
