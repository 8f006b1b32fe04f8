// Stand-in of Minecraft 1.20.1 (not the game): one counted statistic, a stat type over a value.
package net.minecraft.stats;

public record Stat<T>(StatType<T> type, T value) {}
