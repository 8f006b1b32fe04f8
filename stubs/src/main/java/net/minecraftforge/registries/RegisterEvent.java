// Stand-in of Forge 47 (not Forge): the moment one registry takes its entries.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
    private final Registry<?> registry;

    public RegisterEvent(Registry<?> registry) {
        this.registry = registry;
    }

    public ResourceKey<? extends Registry<?>> getRegistryKey() { return registry.key(); }

    /** Registers the supplied value if the key is this event's registry, and returns what the registry holds under the id. */
    @SuppressWarnings("unchecked")
    public <T> T register(ResourceKey<? extends Registry<T>> key, ResourceLocation id, Supplier<T> valueSupplier) {
        if (!key.equals(registry.key())) {
            return null;
        }
        Registry<T> typed = (Registry<T>) registry;
        return typed.register(id, valueSupplier.get());
    }
}
