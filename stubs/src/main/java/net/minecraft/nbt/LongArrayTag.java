// Stand-in of Minecraft 1.20.1 (not the game): a saved long array.
package net.minecraft.nbt;

public record LongArrayTag(long[] values) implements Tag {
    @Override
    public byte getId() { return 12; }
}
