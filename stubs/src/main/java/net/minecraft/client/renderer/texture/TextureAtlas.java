// Stand-in of Minecraft 1.20.1 (not the game): the block texture atlas, known by its id.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public final class TextureAtlas {
    public static final ResourceLocation f_118259_ = new ResourceLocation("minecraft", "textures/atlas/blocks.png");

    private TextureAtlas() {}
}
