/*
 * Adds script-callable getters and setters for a scripted block's OBJ settings to the CustomNPCs
 * block wrapper. Each call finds the wrapped tile entity, takes its ObjConfig through IObjHolder,
 * and reads or changes fields directly on that shared config. When the tile or config is missing,
 * setters do nothing and getters return neutral defaults: empty paths, scale 1 and rotation 0.
 * Every setter that does change the config raises the tile's needsClientUpdate flag.
 */
package bin.cnpcobj.mixin.impl;

import bin.cnpcobj.mixin.IObjHolder;
import bin.cnpcobj.model.ObjConfig;

import net.minecraft.world.level.block.entity.BlockEntity;

import noppes.npcs.api.wrapper.BlockScriptedWrapper;
import noppes.npcs.blocks.tiles.TileScripted;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * Adds OBJ model getters and setters for scripts to CNPC's
 * {@code BlockScriptedWrapper}. Setters change the tile's ObjConfig and mark
 * the tile for a client update.
 */
@Mixin(BlockScriptedWrapper.class)
public abstract class MixinBlockScriptedWrapperObj {

    @Unique
    private TileScripted cnpcobj$tile() {
        // The mixin instance is the wrapper at runtime, so the double cast reaches the target's
        // getMCTileEntity.
        BlockEntity te = ((BlockScriptedWrapper) (Object) this).getMCTileEntity();
        // Any other kind of tile entity, or none, yields null, which every caller treats as "no
        // config".
        return te instanceof TileScripted s ? s : null;
    }

    @Unique
    private ObjConfig cnpcobj$cfg() {
        TileScripted t = cnpcobj$tile();
        // A null tile fails the instanceof test, so this returns null rather than throwing.
        return t instanceof IObjHolder h ? h.getObjConfig() : null;
    }

    @Unique
    private void cnpcobj$sync() {
        TileScripted t = cnpcobj$tile();
        // Only setters call this, so reads never trigger a client update.
        if (t != null) t.needsClientUpdate = true;
    }

    /**
     * A null path is stored as an empty string.
     */
    @Unique public void setObjModel(String relativePath) {
        ObjConfig c = cnpcobj$cfg(); if (c == null) return;
        c.objPath = relativePath == null ? "" : relativePath; cnpcobj$sync();
    }
    @Unique public String getObjModel() {
        ObjConfig c = cnpcobj$cfg(); return c == null ? "" : c.objPath;
    }
    @Unique public void setObjMtl(String relativePath) {
        ObjConfig c = cnpcobj$cfg(); if (c == null) return;
        c.mtlPath = relativePath == null ? "" : relativePath; cnpcobj$sync();
    }
    @Unique public String getObjMtl() {
        ObjConfig c = cnpcobj$cfg(); return c == null ? "" : c.mtlPath;
    }
    @Unique public void setObjTexture(String relativePath) {
        ObjConfig c = cnpcobj$cfg(); if (c == null) return;
        c.texturePath = relativePath == null ? "" : relativePath; cnpcobj$sync();
    }
    @Unique public String getObjTexture() {
        ObjConfig c = cnpcobj$cfg(); return c == null ? "" : c.texturePath;
    }
    /**
     * All three axes are set together, so only one sync is raised.
     */
    @Unique public void setObjScale(float x, float y, float z) {
        ObjConfig c = cnpcobj$cfg(); if (c == null) return;
        c.scaleX = x; c.scaleY = y; c.scaleZ = z; cnpcobj$sync();
    }
    /**
     * Without a config, each scale getter reports 1, the identity scale.
     */
    @Unique public float getObjScaleX() { ObjConfig c = cnpcobj$cfg(); return c == null ? 1f : c.scaleX; }
    @Unique public float getObjScaleY() { ObjConfig c = cnpcobj$cfg(); return c == null ? 1f : c.scaleY; }
    @Unique public float getObjScaleZ() { ObjConfig c = cnpcobj$cfg(); return c == null ? 1f : c.scaleZ; }
    @Unique public void setObjRotation(float x, float y, float z) {
        ObjConfig c = cnpcobj$cfg(); if (c == null) return;
        c.rotationX = x; c.rotationY = y; c.rotationZ = z; cnpcobj$sync();
    }
    /**
     * Without a config, each rotation getter reports 0.
     */
    @Unique public float getObjRotationX() { ObjConfig c = cnpcobj$cfg(); return c == null ? 0f : c.rotationX; }
    @Unique public float getObjRotationY() { ObjConfig c = cnpcobj$cfg(); return c == null ? 0f : c.rotationY; }
    @Unique public float getObjRotationZ() { ObjConfig c = cnpcobj$cfg(); return c == null ? 0f : c.rotationZ; }
    /** Toggles back-face culling. */
    @Unique public void setObjCullBackface(boolean cull) {
        ObjConfig c = cnpcobj$cfg(); if (c == null) return;
        c.cullBackface = cull; cnpcobj$sync();
    }
    /**
     * Resets the whole config through ObjConfig.clear and syncs, so clients drop the model too.
     */
    @Unique public void clearObjModel() {
        ObjConfig c = cnpcobj$cfg(); if (c == null) return;
        c.clear(); cnpcobj$sync();
    }
}
