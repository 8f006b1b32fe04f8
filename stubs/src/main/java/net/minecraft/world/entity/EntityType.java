// Stand-in of Minecraft 1.20.1 (not the game): a kind of entity, its size and how to make one.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<?> f_20505_ = new EntityType<>(null, MobCategory.CREATURE, 0.6f, 0.7f, "minecraft:ocelot");
    public static final EntityType<?> f_20508_ = new EntityType<>(null, MobCategory.CREATURE, 0.5f, 0.9f, "minecraft:parrot");
    public static final EntityType<?> ITEM = new EntityType<>(null, MobCategory.MISC, 0.25f, 0.25f, "minecraft:item");
    public static final EntityType<?> PLAYER = new EntityType<>(null, MobCategory.MISC, 0.6f, 1.8f, "minecraft:player");

    private final EntityFactory<T> factory;
    private final float width;
    private final float height;
    private final String id;

    /**
     * The category is taken but never stored, so no type here can report it the way the game's
     * entity types do.
     */
    private EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, String id) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.id = id;
    }

    public float width() { return width; }

    public float height() { return height; }

    public T m_20615_(Level level) { return factory.create(this, level); }

    @Override
    public String toString() { return id; }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6f;
        private float height = 1.8f;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** Tracking range and update interval only matter to the network, which is not here. */
        public Builder<T> m_20702_(int range) { return this; }

        public Builder<T> m_20717_(int interval) { return this; }

        public EntityType<T> m_20712_(String id) { return new EntityType<>(factory, category, width, height, id); }
    }
}
