// Stand-in of Minecraft 1.20.1 (not the game): a saved value, known by its type id.
package net.minecraft.nbt;

public interface Tag {
    byte getId();
}
