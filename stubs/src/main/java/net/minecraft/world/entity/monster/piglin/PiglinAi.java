// Stand-in of Minecraft 1.20.1 (not the game): there are no piglins here, so telling them only records the call.
package net.minecraft.world.entity.monster.piglin;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;

public final class PiglinAi {
    public record Angered(Player player, boolean requireLineOfSight) {}

    public static final List<Angered> CALLS = new ArrayList<>();

    private PiglinAi() {}

    public static void m_34873_(Player player, boolean requireLineOfSight) {
        CALLS.add(new Angered(player, requireLineOfSight));
    }
}
