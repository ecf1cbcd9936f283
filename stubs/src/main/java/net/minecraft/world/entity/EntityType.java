// Stand-in for Minecraft's EntityType: a registered kind of entity that can create its entities.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    private final EntityFactory<T> factory;
    public final MobCategory category;
    public final EntityDimensions dimensions;
    public final String name;
    public final int clientTrackingRange;
    public final int trackingRange;
    public final int updateInterval;
    public final boolean velocityUpdates;

    EntityType(Builder<T> b, String name) {
        this.factory = b.factory;
        this.category = b.category;
        this.dimensions = b.dimensions;
        this.name = name;
        this.clientTrackingRange = b.clientTrackingRange;
        this.trackingRange = b.trackingRange;
        this.updateInterval = b.updateInterval;
        this.velocityUpdates = b.velocityUpdates;
    }

    /** create */
    public T m_20615_(Level level) {
        return factory.create(this, level);
    }

    @Override
    public String toString() {
        return "EntityType[" + name + "]";
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private EntityDimensions dimensions = new EntityDimensions(0.6F, 1.8F, false);
        private int clientTrackingRange = 5;
        private int trackingRange = -1;
        private int updateInterval = 3;
        private boolean velocityUpdates = true;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        /** of */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        /** sized */
        public Builder<T> m_20699_(float width, float height) {
            dimensions = new EntityDimensions(width, height, false);
            return this;
        }

        /** clientTrackingRange */
        public Builder<T> m_20702_(int range) {
            clientTrackingRange = range;
            return this;
        }

        public Builder<T> setTrackingRange(int range) {
            trackingRange = range;
            return this;
        }

        public Builder<T> setUpdateInterval(int interval) {
            updateInterval = interval;
            return this;
        }

        public Builder<T> setShouldReceiveVelocityUpdates(boolean value) {
            velocityUpdates = value;
            return this;
        }

        /** build */
        public EntityType<T> m_20712_(String name) {
            return new EntityType<>(this, name);
        }
    }
}
