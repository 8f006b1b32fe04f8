// Stand-in of Minecraft 1.20.1 (not the game): a level on the server, with its server, saved data and sent particles.
package net.minecraft.server.level;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
        server.levels().add(this);
    }

    public MinecraftServer m_7654_() { return server; }

    public DimensionDataStorage m_8895_() { return dataStorage; }

    public int m_8767_(SimpleParticleType type, double x, double y, double z, int count,
                       double dx, double dy, double dz, double speed) {
        effects().add(new Effect("particle", type.id(), x, y, z));
        return count;
    }
}
