// Stand-in of Minecraft 1.20.1 (not the game): the sounds of a block, known by name.
package net.minecraft.world.level.block;

public record SoundType(String name) {
    public static final SoundType f_56736_ = new SoundType("wood");
    public static final SoundType f_271497_ = new SoundType("cherry_wood");
    public static final SoundType f_56740_ = new SoundType("grass");
}
