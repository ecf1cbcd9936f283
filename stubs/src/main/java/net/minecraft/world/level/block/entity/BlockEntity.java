// Stand-in for Minecraft's BlockEntity: the base of tile entities.
package net.minecraft.world.level.block.entity;

public class BlockEntity {
}
