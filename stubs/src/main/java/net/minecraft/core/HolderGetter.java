// Stand-in of Minecraft 1.20.1 (not the game): looks a registered value up by its id.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public interface HolderGetter<T> {
    Optional<T> get(ResourceLocation id);
}
