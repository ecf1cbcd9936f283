// Stand-in for the NPC host mod's ItemStackWrapper: a script's item, attached to its stack as a capability.
package noppes.npcs.api.wrapper;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.Capability;

public class ItemStackWrapper {
    public static final Capability<ItemStackWrapper> ITEMSCRIPTEDDATA_CAPABILITY = new Capability<>("itemscripteddata");

    public final ItemStack item;

    public ItemStackWrapper(ItemStack item) {
        this.item = item;
        item.attachCapability(ITEMSCRIPTEDDATA_CAPABILITY, this);
    }
}
