// Stand-in for Minecraft's Entity: its type, level and dimensions.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Entity {
    private final EntityType<?> type;
    private final Level level;
    private EntityDimensions dimensions;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.dimensions = type.dimensions;
    }

    /** level */
    public Level m_9236_() {
        return level;
    }

    /** refreshDimensions: asks getDimensions again */
    public void m_6210_() {
        // Always STANDING here; Minecraft passes the entity's current pose.
        dimensions = m_6972_(Pose.STANDING);
    }

    /** getDimensions */
    public EntityDimensions m_6972_(Pose pose) {
        return type.dimensions;
    }

    /** The dimensions in force since the last refresh. */
    public EntityDimensions getCurrentDimensions() {
        return dimensions;
    }
}
