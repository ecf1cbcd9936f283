// Stand-in for the NPC host mod's ItemScriptedWrapper: a scripted item's data (here its texture), saved to NBT.
package noppes.npcs.api.wrapper;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class ItemScriptedWrapper extends ItemStackWrapper {
    public String texture = "";
    /** Set when the item's data must be sent to clients. */
    public boolean updateClient;

    public ItemScriptedWrapper(ItemStack item) {
        super(item);
    }

    public CompoundTag getMCNbt() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("ScriptedTexture", texture);
        return tag;
    }

    public void setMCNbt(CompoundTag tag) {
        texture = tag.m_128461_("ScriptedTexture");
    }
}
