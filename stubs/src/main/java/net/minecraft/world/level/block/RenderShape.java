// Stand-in of Minecraft 1.20.1 (not the game): how a block is drawn.
package net.minecraft.world.level.block;

public enum RenderShape { INVISIBLE, ENTITYBLOCK_ANIMATED, MODEL }
