// Stand-in of Minecraft 1.20.1 (not the game): work for the server to run on a given tick.
package net.minecraft.server;

public record TickTask(int tick, Runnable runnable) implements Runnable {
    @Override
    public void run() { runnable.run(); }
}
