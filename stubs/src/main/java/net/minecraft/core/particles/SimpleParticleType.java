// Stand-in of Minecraft 1.20.1 (not the game): a particle type, known by its id.
package net.minecraft.core.particles;

public record SimpleParticleType(String id) {
}
