// Stand-in of Minecraft 1.20.1 (not the game): what a piston does to a block.
package net.minecraft.world.level.material;

public enum PushReaction { NORMAL, DESTROY, BLOCK }
