// Stand-in of Forge 47 (not Forge): loads one mod as Forge does: constructs it, fills the registries, registers its subscribers and asks for its renderers.
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static final Map<EntityType<?>, EntityRendererProvider<?>> RENDERERS = new HashMap<>();
    private static Object loaded;

    private ModLoader() {}

    /** Loads the mod once; later calls hand back the same instance. */
    public static synchronized Object load(Class<?> modClass) {
        if (loaded != null) {
            return loaded;
        }
        Mod mod = modClass.getAnnotation(Mod.class);
        if (mod == null) {
            throw new IllegalArgumentException(modClass + " is not a @Mod class");
        }
        // The game's own blocks and items come first.
        List.of(Blocks.f_50016_, Items.f_42009_);
        IEventBus modBus = new EventBus();
        try {
            loaded = modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext(modBus));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not construct " + modClass, e);
        }
        // Only these five registries get a RegisterEvent, while Forge posts one for every
        // registry.
        for (Registry<?> registry : List.of(BuiltInRegistries.f_256975_, BuiltInRegistries.ITEM,
                BuiltInRegistries.BLOCK_ENTITY_TYPE, BuiltInRegistries.ENTITY_TYPE, BuiltInRegistries.CREATIVE_MODE_TAB)) {
            modBus.post(new RegisterEvent(registry));
        }
        // Subscribers join after registration, so MOD-bus ones never hear RegisterEvent, while
        // Forge registers them right after constructing the mod.
        for (Class<?> type : classesBeside(modClass)) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // A subscriber's modid must match even when left at its default, while Forge falls
            // back to the mod's id.
            if (subscriber != null && subscriber.modid().equals(mod.value())) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        modBus.post(new EntityRenderersEvent.RegisterRenderers(RENDERERS::put));
        return loaded;
    }

    /** The renderer the mod registered for an entity type, made as the client makes it. */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> EntityRenderer<T> renderer(EntityType<T> type, EntityRendererProvider.Context context) {
        EntityRendererProvider<T> provider = (EntityRendererProvider<T>) RENDERERS.get(type);
        return provider == null ? null : provider.m_174009_(context);
    }

    /** Every class in the mod class's package and below, from the directory it was loaded from. */
    private static List<Class<?>> classesBeside(Class<?> modClass) {
        try {
            // Only a directory is scanned, from the mod's package down, while Forge uses the whole
            // mod file's scan data.
            Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
            Path dir = root.resolve(modClass.getPackageName().replace('.', '/'));
            try (Stream<Path> files = Files.walk(dir)) {
                return files.filter(p -> p.toString().endsWith(".class"))
                        .map(p -> root.relativize(p).toString().replace('/', '.').replace('\\', '.').replaceAll("\\.class$", ""))
                        .<Class<?>>map(name -> {
                            try {
                                return Class.forName(name, false, modClass.getClassLoader());
                            } catch (ClassNotFoundException e) {
                                throw new IllegalStateException(e);
                            }
                        })
                        .toList();
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Could not scan the mod's classes", e);
        }
    }
}
