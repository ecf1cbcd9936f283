// Stand-in for the NPC host mod's SPacketMenuSave: a menu's data sent to the server to save.
package noppes.npcs.packets.server;

import net.minecraft.nbt.CompoundTag;

import noppes.npcs.constants.EnumMenuType;

public class SPacketMenuSave {
    public final EnumMenuType type;
    public final CompoundTag data;

    public SPacketMenuSave(EnumMenuType type, CompoundTag data) {
        this.type = type;
        this.data = data;
    }
}
