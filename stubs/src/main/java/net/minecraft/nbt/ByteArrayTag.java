// Stand-in of Minecraft 1.20.1 (not the game): a saved byte array.
package net.minecraft.nbt;

public record ByteArrayTag(byte[] values) implements Tag {
    @Override
    public byte getId() { return 7; }
}
