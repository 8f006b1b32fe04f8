// Stand-in of Minecraft 1.20.1 (not the game): a server that counts ticks, runs queued tasks and ticks its levels.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;

public class MinecraftServer {
    private final List<ServerLevel> levels = new ArrayList<>();
    private final List<TickTask> tasks = new ArrayList<>();
    private int tickCount;

    public List<ServerLevel> levels() { return levels; }

    public int m_129921_() { return tickCount; }

    public void m_6937_(TickTask task) { tasks.add(task); }

    /** One server tick: the count rises, the tasks due by now run, then every level ticks. */
    public void tick() {
        tickCount++;
        List<TickTask> due = tasks.stream().filter(t -> t.tick() <= tickCount).toList();
        tasks.removeAll(due);
        due.forEach(TickTask::run);
        for (ServerLevel level : levels) {
            level.tick();
        }
    }
}
