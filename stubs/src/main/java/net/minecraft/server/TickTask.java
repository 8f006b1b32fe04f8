// Stand-in of Minecraft 1.20.1 (not the game): work for the server, stamped with the tick its caller names.
package net.minecraft.server;

public record TickTask(int tick, Runnable runnable) implements Runnable {
    public int m_136254_() { return tick; }

    @Override
    public void run() { runnable.run(); }
}
