/*
 * Adds OBJ-model script methods to the CNPC NPC wrapper without giving it any storage of its own.
 * Each call looks up the ObjConfig held by the NPC entity's display, which must implement
 * IObjDisplay. Setters do nothing when there is no entity or no such display, getters then return
 * "", and after a change cnpcobj$sync marks the entity for a client update.
 */
package bin.cnpcobj.mixin.impl;

import bin.cnpcobj.mixin.IObjDisplay;
import bin.cnpcobj.model.ObjConfig;

import noppes.npcs.api.wrapper.NPCWrapper;
import noppes.npcs.entity.EntityNPCInterface;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * Mixin for {@link NPCWrapper} — the scripting API wrapper for CNPC NPCs.
 *
 * <p>Adds OBJ-model methods to {@code NPCWrapper}, forwarding to the {@link ObjConfig}
 * of the NPC's display, and sets {@code updateClient = true} after each change
 * so it is sent to clients.
 */
@Mixin(NPCWrapper.class)
public abstract class MixinNpcWrapperObj {

    /**
     * Looked up on every call instead of cached, so it follows whatever display the entity holds
     * now; null means no entity or a display without OBJ support.
     */
    @Unique
    private ObjConfig cnpcobj$cfg() {
        // The result of getMCEntity is cast to EntityNPCInterface before the null test, so any
        // other entity type throws here.
        EntityNPCInterface npc = (EntityNPCInterface) ((NPCWrapper) (Object) this).getMCEntity();
        if (npc != null && npc.display instanceof IObjDisplay o) {
            return o.getObjConfig();
        }
        return null;
    }

    @Unique
    private void cnpcobj$sync() {
        // The flag is raised on the entity, not on the wrapper, and nothing happens when the
        // wrapper has no entity.
        EntityNPCInterface npc = (EntityNPCInterface) ((NPCWrapper) (Object) this).getMCEntity();
        if (npc != null) {
            npc.updateClient = true;
            npc.m_6210_();
        }
    }

    // ── OBJ Model ──

    @Unique
    public void setObjModel(String path) {
        ObjConfig c = cnpcobj$cfg();
        // Returns silently, so a script gets no error when the NPC cannot hold an OBJ model.
        if (c == null) return;
        c.objPath = path == null ? "" : path;
        cnpcobj$sync();
    }

    @Unique
    public String getObjModel() {
        ObjConfig c = cnpcobj$cfg();
        // Gives "" both for "no model set" and "no OBJ display", so callers cannot tell the two
        // apart.
        return c == null ? "" : c.objPath;
    }

    @Unique
    public void setObjMtl(String path) {
        ObjConfig c = cnpcobj$cfg();
        if (c == null) return;
        c.mtlPath = path == null ? "" : path;
        cnpcobj$sync();
    }

    @Unique
    public String getObjMtl() {
        ObjConfig c = cnpcobj$cfg();
        return c == null ? "" : c.mtlPath;
    }

    @Unique
    public void setObjTexture(String path) {
        ObjConfig c = cnpcobj$cfg();
        if (c == null) return;
        c.texturePath = path == null ? "" : path;
        cnpcobj$sync();
    }

    @Unique
    public String getObjTexture() {
        ObjConfig c = cnpcobj$cfg();
        return c == null ? "" : c.texturePath;
    }

    @Unique
    public void setObjScale(float x, float y, float z) {
        ObjConfig c = cnpcobj$cfg();
        if (c == null) return;
        c.scaleX = x; c.scaleY = y; c.scaleZ = z;
        cnpcobj$sync();
    }

    @Unique
    public void setObjRotation(float x, float y, float z) {
        ObjConfig c = cnpcobj$cfg();
        if (c == null) return;
        c.rotationX = x; c.rotationY = y; c.rotationZ = z;
        cnpcobj$sync();
    }

    /**
     * Hitbox size is settable only on NPCs; the item wrapper has no counterpart.
     */
    @Unique
    public void setObjHitbox(float width, float height) {
        ObjConfig c = cnpcobj$cfg();
        if (c == null) return;
        c.hitboxWidth = width; c.hitboxHeight = height;
        cnpcobj$sync();
    }

    @Unique
    public void setObjCullBackface(boolean cull) {
        ObjConfig c = cnpcobj$cfg();
        if (c == null) return;
        c.cullBackface = cull;
        cnpcobj$sync();
    }

    @Unique
    public void clearObjModel() {
        ObjConfig c = cnpcobj$cfg();
        if (c == null) return;
        // Reset happens in place on the display's config, followed by the same sync as the
        // setters.
        c.clear();
        cnpcobj$sync();
    }
}
