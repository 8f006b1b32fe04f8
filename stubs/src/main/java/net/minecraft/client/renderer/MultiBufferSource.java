// Stand-in of Minecraft 1.20.1 (not the game): where drawn vertices go; nothing is drawn here.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
