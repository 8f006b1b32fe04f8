// Stand-in of Minecraft 1.20.1 (not the game): the game's random source, over java.util.Random.
package net.minecraft.util;

import java.util.Random;

public final class RandomSource {
    private final Random random;

    private RandomSource(long seed) {
        this.random = new Random(seed);
    }

    public static RandomSource create(long seed) { return new RandomSource(seed); }

    public int m_188503_(int bound) { return random.nextInt(bound); }
    public float m_188501_() { return random.nextFloat(); }
    public double nextGaussian() { return random.nextGaussian(); }
}
