// Stand-in of Minecraft 1.20.1 (not the game): the client side of the game connection, which is not here.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
