// Stand-in of Minecraft 1.20.1 (not the game): a registry of values by id; Forge's registries are these too.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> implements HolderGetter<T>, Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new IdentityHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<? extends Registry<T>> key() { return key; }

    /**
     * Registration is taken at any time here, while the game's registries throw once they are
     * frozen after loading.
     */
    public <V extends T> V register(ResourceLocation id, V value) {
        if (byId.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Duplicate id " + id + " in " + key.location());
        }
        ids.put(value, id);
        return value;
    }

    public ResourceLocation getKey(T value) { return ids.get(value); }

    @Override
    public Optional<T> get(ResourceLocation id) { return Optional.ofNullable(byId.get(id)); }

    public HolderGetter<T> m_255303_() { return this; }

    @Override
    public Iterator<T> iterator() { return byId.values().iterator(); }
}
