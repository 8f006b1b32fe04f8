// Stand-in of Minecraft 1.20.1 (not the game): a saved int array.
package net.minecraft.nbt;

public record IntArrayTag(int[] values) implements Tag {
    @Override
    public byte getId() { return 11; }
}
