// Stand-in of Minecraft 1.20.1 (not the game): the statistics the mod awards.
package net.minecraft.stats;

import net.minecraft.world.item.Item;

public final class Stats {
    public static final StatType<Item> f_12982_ = new StatType<>("minecraft:used");

    private Stats() {}
}
