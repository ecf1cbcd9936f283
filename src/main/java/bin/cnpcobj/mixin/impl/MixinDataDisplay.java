/*
 * Gives each CustomNPCs DataDisplay its own ObjConfig and carries it through the display's NBT
 * round trip. Saving appends the config's keys directly into the display's compound, but only when
 * a model is set. Loading reads them back when an "ObjPath" key is present and otherwise clears
 * the config.
 */
package bin.cnpcobj.mixin.impl;

import bin.cnpcobj.mixin.IObjDisplay;
import bin.cnpcobj.model.ObjConfig;

import net.minecraft.nbt.CompoundTag;

import noppes.npcs.entity.data.DataDisplay;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Adds an OBJ model config to CNPC's {@link DataDisplay} and carries it
 * through the display's NBT save/load.
 */
@Mixin(DataDisplay.class)
public class MixinDataDisplay implements IObjDisplay {

    /**
     * One final config per display, handed out by reference, so callers edit it in place.
     */
    @Unique private final ObjConfig cnpcobj$config = new ObjConfig();

    @Override
    @Unique
    public ObjConfig getObjConfig() { return cnpcobj$config; }

    @Override
    @Unique
    public boolean hasObjModel() { return cnpcobj$config.hasModel(); }

    @Inject(method = "save", at = @At("TAIL"), remap = false)
    private void cnpcobj$save(CompoundTag nbttagcompound, CallbackInfoReturnable<CompoundTag> cir) {
        // Written into the same compound as the display's own data rather than a sub-tag.
        if (cnpcobj$config.hasModel()) cnpcobj$config.save(nbttagcompound);
    }

    @Inject(method = "readToNBT", at = @At("TAIL"), remap = false)
    private void cnpcobj$read(CompoundTag nbttagcompound, CallbackInfo ci) {
        // "ObjPath" is the marker for stored OBJ data; without it the config is cleared, so a
        // reload cannot keep a stale model from before.
        if (nbttagcompound.m_128441_("ObjPath")) {
            cnpcobj$config.read(nbttagcompound);
        } else {
            cnpcobj$config.clear();
        }
    }
}
