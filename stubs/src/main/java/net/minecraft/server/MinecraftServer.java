// Stand-in of Minecraft 1.20.1 (not the game): a server that counts ticks, ticks its levels and runs told tasks between ticks.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
    private final List<ServerLevel> levels = new ArrayList<>();
    private final List<TickTask> tasks = new ArrayList<>();
    private int tickCount;

    public List<ServerLevel> levels() { return levels; }

    public int m_129921_() { return tickCount; }

    public void m_6937_(TickTask task) { tasks.add(task); }

    /** One server tick: the count rises and every level ticks; then, with time to spare, every told task runs, whatever tick it names. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        tickCount++;
        for (ServerLevel level : levels) {
            level.tick();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
        List<TickTask> told = List.copyOf(tasks);
        tasks.clear();
        told.forEach(TickTask::run);
    }
}
