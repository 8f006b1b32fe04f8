// Stand-in of Minecraft 1.20.1 (not the game): a network packet; nothing is sent here.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
