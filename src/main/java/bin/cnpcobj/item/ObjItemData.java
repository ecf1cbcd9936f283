package bin.cnpcobj.item;

import bin.cnpcobj.mixin.IObjHolder;
import bin.cnpcobj.model.ObjConfig;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

import noppes.npcs.api.wrapper.ItemStackWrapper;

/**
 * Per-ItemStack OBJ model storage. Lives on the stack's top-level NBT under
 * a mod-owned key.
 */
public final class ObjItemData {

    /** Stack-NBT key for the OBJ config compound. */
    public static final String TAG = "CnpcObjModel";

    /**
     * Static helpers only.
     */
    private ObjItemData() { }

    /** True if the stack has any OBJ data attached. Reads NBT only. */
    public static boolean has(ItemStack stack) {
        // Empty stacks never carry data, even if a tag is present.
        if (stack == null || stack.m_41619_()) return false;
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128441_(TAG);
    }

    /** Reads the OBJ config from the stack, or null if absent or without a model. */
    public static ObjConfig read(ItemStack stack) {
        if (!has(stack)) return null;
        ObjConfig cfg = new ObjConfig();
        // Safe to dereference because has() already proved the tag exists.
        cfg.read(stack.m_41783_().m_128469_(TAG));
        // A tag with no model path counts as absent.
        return cfg.hasModel() ? cfg : null;
    }

    /**
     * The config a stack is drawn with: try (1) the stack NBT, then (2) the
     * ItemStackWrapper capability. Returns null when neither source has a
     * model.
     */
    public static ObjConfig resolve(ItemStack stack) {
        if (stack == null || stack.m_41619_()) return null;

        ObjConfig fromTag = read(stack);
        // NBT data wins; the capability is consulted only when the stack tag has no model.
        if (fromTag != null) return fromTag;

        ItemStackWrapper wrapper = (ItemStackWrapper) stack
                .getCapability(ItemStackWrapper.ITEMSCRIPTEDDATA_CAPABILITY, null)
                .orElse(null);
        // A missing capability gives null, which fails the instanceof test and returns null.
        if (wrapper instanceof IObjHolder holder) {
            ObjConfig cfg = holder.getObjConfig();
            return cfg.hasModel() ? cfg : null;
        }
        return null;
    }

    /** The stored config, with or without a model path, or a fresh empty config when absent. */
    public static ObjConfig readOrNew(ItemStack stack) {
        ObjConfig cfg = new ObjConfig();
        if (has(stack)) cfg.read(stack.m_41783_().m_128469_(TAG));
        return cfg;
    }

    /** Writes the OBJ config to the stack NBT. */
    public static void write(ItemStack stack, ObjConfig cfg) {
        if (stack == null || stack.m_41619_()) return;
        // The existing tag is created if missing; any earlier OBJ compound under the key is
        // replaced whole.
        stack.m_41784_().m_128365_(TAG, cfg.save(new CompoundTag()));
    }

    /** Removes the OBJ data from the stack NBT. */
    public static void clear(ItemStack stack) {
        if (stack == null || stack.m_41619_()) return;
        CompoundTag tag = stack.m_41783_();
        // Other NBT on the stack is left intact.
        if (tag != null) tag.m_128473_(TAG);
    }
}
