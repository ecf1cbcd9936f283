/*
 * Gives each CNPC scripted-item wrapper its own ObjConfig and exposes script-callable getters and
 * setters that read or change it directly. The config travels with the item through NBT: after
 * getMCNbt builds its compound, the obj tags are added to it when a model is set, and after
 * setMCNbt has finished loading, the config is either reloaded from the same compound or reset.
 * Each setter ends with cnpcobj$sync, which raises the wrapper's updateClient flag so the change
 * goes out to clients.
 */
package bin.cnpcobj.mixin.impl;

import bin.cnpcobj.mixin.IObjHolder;
import bin.cnpcobj.model.ObjConfig;

import net.minecraft.nbt.CompoundTag;

import noppes.npcs.api.wrapper.ItemScriptedWrapper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin for {@link ItemScriptedWrapper} — the scripting API wrapper for CNPC custom items.
 *
 * <p>Adds OBJ-model fields to {@code ItemScriptedWrapper} and persists them:
 * <ul>
 *   <li><b>getMCNbt</b>: Writes obj* tags to the returned NBT compound when a model is present.</li>
 *   <li><b>setMCNbt</b>: Reads obj* tags after setMCNbt, or clears the config when none are present.</li>
 * </ul>
 * After every setter, {@code updateClient = true} is set so the change is sent to clients.
 */
@Mixin(ItemScriptedWrapper.class)
public class MixinItemScriptedWrapperObj implements IObjHolder {

    /**
     * One config per wrapper, created with it and never reassigned; clear() resets it in place, so
     * a reference obtained through getObjConfig stays the live object.
     */
    @Unique
    private final ObjConfig cnpcobj$config = new ObjConfig();

    // ── IObjHolder ──────────────────────────────────────────────

    @Override
    @Unique
    public ObjConfig getObjConfig() {
        // Returns the live instance, so changes made through it do not raise updateClient the way
        // the setters below do.
        return cnpcobj$config;
    }

    // ──────────────────────────────────────────────────────────────
    //  NBT persistence — read/write obj* tags only
    // ──────────────────────────────────────────────────────────────

    @Inject(method = "getMCNbt", at = @At("RETURN"), remap = false)
    private void cnpcobj$write(CallbackInfoReturnable<CompoundTag> cir) {
        CompoundTag tag = cir.getReturnValue();
        // With no model, nothing is added, and the compound stays exactly as getMCNbt built it.
        if (tag != null && cnpcobj$config.hasModel()) {
            cnpcobj$config.save(tag);
        }
    }

    /**
     * TAIL runs after the wrapper's own load, and the else branch resets the config so a model
     * from earlier NBT cannot survive loading a compound that lacks ObjPath.
     */
    @Inject(method = "setMCNbt", at = @At("TAIL"), remap = false)
    private void cnpcobj$read(CompoundTag tag, CallbackInfo ci) {
        // A null tag takes the clear branch too, so loading null leaves the item with no model.
        if (tag != null && tag.m_128441_("ObjPath")) {
            cnpcobj$config.read(tag);
        } else {
            cnpcobj$config.clear();
        }
    }

    // ──────────────────────────────────────────────────────────────
    //  Client sync
    // ──────────────────────────────────────────────────────────────

    @Unique
    private void cnpcobj$sync() {
        ((ItemScriptedWrapper) (Object) this).updateClient = true;
    }

    // ──────────────────────────────────────────────────────────────
    //  OBJ API
    // ──────────────────────────────────────────────────────────────

    @Unique
    public void setObjModel(String path) {
        // Null becomes "", so getObjModel returns "" rather than null after setObjModel(null); the
        // same rule holds for the mtl and texture setters.
        cnpcobj$config.objPath = path == null ? "" : path;
        cnpcobj$sync();
    }

    @Unique
    public String getObjModel() {
        return cnpcobj$config.objPath;
    }

    @Unique
    public void setObjMtl(String path) {
        cnpcobj$config.mtlPath = path == null ? "" : path;
        cnpcobj$sync();
    }

    @Unique
    public String getObjMtl() {
        return cnpcobj$config.mtlPath;
    }

    @Unique
    public void setObjTexture(String path) {
        cnpcobj$config.texturePath = path == null ? "" : path;
        cnpcobj$sync();
    }

    @Unique
    public String getObjTexture() {
        return cnpcobj$config.texturePath;
    }

    /**
     * Values are stored as given, with no range check, so zero or negative scales reach the config
     * unchanged.
     */
    @Unique
    public void setObjScale(float x, float y, float z) {
        cnpcobj$config.scaleX = x;
        cnpcobj$config.scaleY = y;
        cnpcobj$config.scaleZ = z;
        cnpcobj$sync();
    }

    @Unique
    public void setObjRotation(float x, float y, float z) {
        cnpcobj$config.rotationX = x;
        cnpcobj$config.rotationY = y;
        cnpcobj$config.rotationZ = z;
        cnpcobj$sync();
    }

    /**
     * GUI offset and scale take only x and y, unlike the three-axis model offset.
     */
    @Unique
    public void setObjGuiOffset(float x, float y) {
        cnpcobj$config.guiOffsetX = x;
        cnpcobj$config.guiOffsetY = y;
        cnpcobj$sync();
    }

    @Unique
    public void setObjGuiScale(float x, float y) {
        cnpcobj$config.guiScaleX = x;
        cnpcobj$config.guiScaleY = y;
        cnpcobj$sync();
    }

    @Unique
    public void setObjOffset(float x, float y, float z) {
        cnpcobj$config.offsetX = x;
        cnpcobj$config.offsetY = y;
        cnpcobj$config.offsetZ = z;
        cnpcobj$sync();
    }

    @Unique
    public float getObjOffsetX() { return cnpcobj$config.offsetX; }

    @Unique
    public float getObjOffsetY() { return cnpcobj$config.offsetY; }

    @Unique
    public float getObjOffsetZ() { return cnpcobj$config.offsetZ; }

    /**
     * This overload always passes true, so setObjArmorOffset(0, 1, 0) turns vanilla armor back on
     * even after setObjShowVanillaArmor(false).
     */
    @Unique
    public void setObjArmorOffset(float x, float y, float z) {
        setObjArmorOffset(x, y, z, true);
    }

    @Unique
    public void setObjArmorOffset(float x, float y, float z, boolean showVanillaArmor) {
        cnpcobj$config.armorOffsetX = x;
        cnpcobj$config.armorOffsetY = y;
        cnpcobj$config.armorOffsetZ = z;
        cnpcobj$config.showVanillaArmor = showVanillaArmor;
        cnpcobj$sync();
    }

    @Unique
    public float getObjArmorOffsetX() { return cnpcobj$config.armorOffsetX; }

    @Unique
    public float getObjArmorOffsetY() { return cnpcobj$config.armorOffsetY; }

    @Unique
    public float getObjArmorOffsetZ() { return cnpcobj$config.armorOffsetZ; }

    /**
     * Changes only the flag; the armor offsets set earlier are kept.
     */
    @Unique
    public void setObjShowVanillaArmor(boolean show) {
        cnpcobj$config.showVanillaArmor = show;
        cnpcobj$sync();
    }

    @Unique
    public boolean getObjShowVanillaArmor() { return cnpcobj$config.showVanillaArmor; }

    @Unique
    public float getObjGuiOffsetX() { return cnpcobj$config.guiOffsetX; }

    @Unique
    public float getObjGuiOffsetY() { return cnpcobj$config.guiOffsetY; }

    @Unique
    public float getObjGuiScaleX() { return cnpcobj$config.guiScaleX; }

    @Unique
    public float getObjGuiScaleY() { return cnpcobj$config.guiScaleY; }

    @Unique
    public void setObjCullBackface(boolean cull) {
        cnpcobj$config.cullBackface = cull;
        cnpcobj$sync();
    }

    /**
     * Resets every field in place, then syncs so clients receive the cleared state.
     */
    @Unique
    public void clearObjModel() {
        cnpcobj$config.clear();
        cnpcobj$sync();
    }
}
