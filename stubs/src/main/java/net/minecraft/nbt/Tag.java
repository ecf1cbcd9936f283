// Stand-in for Minecraft's NBT Tag: the type of a value in a CompoundTag.
package net.minecraft.nbt;

/**
 * No methods here; Minecraft's Tag can copy, write itself and report its type id.
 */
public interface Tag {
}
