// Stand-in for Minecraft's ItemStack: an item id, a count, an optional NBT tag and Forge capabilities.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public class ItemStack {
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack("minecraft:air", 0);

    public final String item;
    private final int count;
    private CompoundTag tag;
    private final Map<Capability<?>, Object> capabilities = new HashMap<>();

    public ItemStack(String item, int count) {
        this.item = item;
        this.count = count;
    }

    /** isEmpty */
    public boolean m_41619_() {
        // Only the count decides here; Minecraft also treats an air item as empty.
        return count <= 0;
    }

    /** getTag: null when the stack has none */
    public CompoundTag m_41783_() {
        return tag;
    }

    /** getOrCreateTag */
    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    /** What an attached capability provider hands the stack. */
    public <T> void attachCapability(Capability<T> cap, T value) {
        capabilities.put(cap, value);
    }

    @SuppressWarnings("unchecked")
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        return capabilities.containsKey(cap) ? LazyOptional.of((T) capabilities.get(cap)) : LazyOptional.empty();
    }
}
