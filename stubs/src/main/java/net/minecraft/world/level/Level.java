// Stand-in for Minecraft's Level: only Forge's max entity radius, which collision searches use.
package net.minecraft.world.level;

public class Level {
    private double maxEntityRadius = 2.0D;

    public double getMaxEntityRadius() {
        return maxEntityRadius;
    }

    public double increaseMaxEntityRadius(double radius) {
        if (radius > maxEntityRadius) maxEntityRadius = radius;
        return maxEntityRadius;
    }
}
