// Stand-in of Minecraft 1.20.1 (not the game): the packed overlay of an undamaged, unflashing model.
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
    public static final int f_118083_ = 10 << 16;

    private OverlayTexture() {}
}
