// Stand-in for Minecraft's EntityDimensions: an entity's hitbox size.
package net.minecraft.world.entity;

public class EntityDimensions {
    public final float width;
    public final float height;
    public final boolean fixed;

    public EntityDimensions(float width, float height, boolean fixed) {
        this.width = width;
        this.height = height;
        this.fixed = fixed;
    }

    @Override
    public String toString() {
        return "EntityDimensions[w=" + width + ", h=" + height + ", fixed=" + fixed + "]";
    }
}
