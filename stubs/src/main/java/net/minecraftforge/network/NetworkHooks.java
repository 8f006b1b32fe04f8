// Stand-in of Forge 47 (not Forge): the packet that spawns a mod entity on clients; nothing is sent here.
package net.minecraftforge.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;

public final class NetworkHooks {
    public record SpawnEntity(int entityId, String type) implements Packet<ClientGamePacketListener> {}

    private NetworkHooks() {}

    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
        return new SpawnEntity(entity.m_19879_(), entity.getType().toString());
    }
}
