// Stand-in of Minecraft 1.20.1 (not the game): where an item model is being drawn.
package net.minecraft.world.item;

public enum ItemDisplayContext { NONE, GUI, GROUND, FIXED }
