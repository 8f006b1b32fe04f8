// Stand-in of Minecraft 1.20.1 (not the game): the key of a value in a registry.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {
}
