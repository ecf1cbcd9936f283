// Stand-in for the NPC host mod's DataDisplay: an NPC's name, size and hitbox state, saved to NBT.
package noppes.npcs.entity.data;

import net.minecraft.nbt.CompoundTag;

import noppes.npcs.entity.EntityNPCInterface;

public class DataDisplay {
    public String name = "Noppes";
    public int size = 5;
    /** 0 normal, 1 keeps the NPC's own hitbox, 2 none. */
    public int hitboxState = 0;

    public DataDisplay(EntityNPCInterface npc) {
    }

    public CompoundTag save(CompoundTag tag) {
        tag.m_128359_("Name", name);
        tag.m_128350_("Size", size);
        tag.m_128350_("HitboxState", hitboxState);
        return tag;
    }

    public void readToNBT(CompoundTag tag) {
        name = tag.m_128461_("Name");
        size = (int) tag.m_128457_("Size");
        hitboxState = (int) tag.m_128457_("HitboxState");
    }

    public int getSize() {
        return size;
    }

    public int getHitboxState() {
        return hitboxState;
    }
}
