/*
 * Gives CNPC's scripted block tile its own ObjConfig and carries it in the tile's display NBT.
 * Saving adds the obj tags to the compound passed to getDisplayNBT when a model is set; loading,
 * after setDisplayNBT has finished, either reloads the config from the compound or resets it.
 */
package bin.cnpcobj.mixin.impl;

import bin.cnpcobj.mixin.IObjHolder;
import bin.cnpcobj.model.ObjConfig;

import net.minecraft.nbt.CompoundTag;

import noppes.npcs.blocks.tiles.TileScripted;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin for {@link TileScripted} — CNPC's scripted block.
 *
 * <p>Adds OBJ fields to the tile and writes/reads them in
 * {@code getDisplayNBT()} and {@code setDisplayNBT()}.
 */
@Mixin(TileScripted.class)
public class MixinTileScripted implements IObjHolder {

    @Unique
    private final ObjConfig cnpcobj$config = new ObjConfig();

    @Override
    @Unique
    public ObjConfig getObjConfig() { return cnpcobj$config; }

    /**
     * Writes into the tag argument, not the return value, so it relies on getDisplayNBT filling
     * the same compound it was given.
     */
    @Inject(method = "getDisplayNBT", at = @At("TAIL"), remap = false)
    private void cnpcobj$write(CompoundTag tag, CallbackInfoReturnable<CompoundTag> cir) {
        if (cnpcobj$config.hasModel()) {
            cnpcobj$config.save(tag);
        }
    }

    @Inject(method = "setDisplayNBT", at = @At("TAIL"), remap = false)
    private void cnpcobj$read(CompoundTag tag, CallbackInfo ci) {
        // The tag is used with no null check, so setDisplayNBT must be given a compound; when
        // ObjPath is missing, the config is reset so an old model does not remain.
        if (tag.m_128441_("ObjPath")) {
            cnpcobj$config.read(tag);
        } else {
            cnpcobj$config.clear();
        }
    }
}
