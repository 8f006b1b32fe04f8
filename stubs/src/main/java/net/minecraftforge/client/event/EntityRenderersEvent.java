// Stand-in of Forge 47 (not Forge): the client asking mods for their entity renderers.
package net.minecraftforge.client.event;

import java.util.function.BiConsumer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.eventbus.api.Event;

public class EntityRenderersEvent extends Event {
    /**
     * Forge's event also has registerBlockEntityRenderer, which this stub lacks.
     */
    public static class RegisterRenderers extends EntityRenderersEvent {
        private final BiConsumer<EntityType<?>, EntityRendererProvider<?>> registry;

        public RegisterRenderers(BiConsumer<EntityType<?>, EntityRendererProvider<?>> registry) {
            this.registry = registry;
        }

        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
            registry.accept(type, provider);
        }
    }
}
