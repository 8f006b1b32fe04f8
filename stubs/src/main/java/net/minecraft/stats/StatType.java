// Stand-in of Minecraft 1.20.1 (not the game): a kind of statistic counted per value.
package net.minecraft.stats;

public record StatType<T>(String name) {
    public Stat<T> m_12902_(T value) { return new Stat<>(this, value); }
}
