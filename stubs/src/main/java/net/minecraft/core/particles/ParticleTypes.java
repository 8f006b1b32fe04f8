// Stand-in of Minecraft 1.20.1 (not the game): the particles the mod sends, named for what it sends them for.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final SimpleParticleType f_123748_ = new SimpleParticleType("minecraft:leaf_sparkle");
    public static final SimpleParticleType f_123797_ = new SimpleParticleType("minecraft:trunk_column");
    public static final SimpleParticleType f_123759_ = new SimpleParticleType("minecraft:chest_burst");

    private ParticleTypes() {}
}
