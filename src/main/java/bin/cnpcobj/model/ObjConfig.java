/*
 * Mutable holder for one object's settings: model, material and texture resource paths, world, GUI
 * and armor transforms, hitbox size and a backface-cull flag. save writes every field into a
 * CompoundTag under "Obj"-prefixed keys and read loads them back. copyFrom duplicates a whole
 * config, and clear resets one to the field initializers. cacheKey identifies the loaded resources
 * by the three paths alone.
 */
package bin.cnpcobj.model;

import net.minecraft.nbt.CompoundTag;

/**
 * Параметры объекта:
 * - Модель .obj
 * - Материал .mtl
 * - Текстура .png
 * - Трансформации для мира, GUI и надевания на игрока
 */

public class ObjConfig {

    // --- Модель/рендер ---
    public String objPath     = "";
    public String mtlPath     = "";
    public String texturePath = "";

    // --- Мировые трансформации ---
    public float scaleX = 1f, scaleY = 1f, scaleZ = 1f;
    public float rotationX = 0f, rotationY = 0f, rotationZ = 0f;

    // Доп. глобальное смещение
    public float offsetX = 0f, offsetY = 0f, offsetZ = 0f;

    // --- Настройки в инвентаре (GUI) ---
    public float guiOffsetX = 0f, guiOffsetY = 0f;
    public float guiScaleX = 1f, guiScaleY = 1f;

    // --- Надевание на игрока как броня ---
    public float armorOffsetX = 0f, armorOffsetY = 0f, armorOffsetZ = 0f;
    public boolean showVanillaArmor = true;

    // --- Коллизии ---
    public float hitboxWidth  = 0f;
    public float hitboxHeight = 0f;

    // --- Рендер ---
    public boolean cullBackface = true;

    /**
     * Only objPath is checked, so a config with a material or texture path but no model still
     * reports false.
     */
    public boolean hasModel() {
        return objPath != null && !objPath.isEmpty();
    }

    /**
     * Copies each field by hand, so a new field must also be added here, in save and in read, or
     * clear and copies will drop it without any error; a null argument throws.
     */
    public void copyFrom(ObjConfig o) {
        objPath          = o.objPath;
        mtlPath          = o.mtlPath;
        texturePath      = o.texturePath;
        scaleX           = o.scaleX;
        scaleY           = o.scaleY;
        scaleZ           = o.scaleZ;
        rotationX        = o.rotationX;
        rotationY        = o.rotationY;
        rotationZ        = o.rotationZ;
        guiOffsetX       = o.guiOffsetX;
        guiOffsetY       = o.guiOffsetY;
        guiScaleX        = o.guiScaleX;
        guiScaleY        = o.guiScaleY;
        offsetX          = o.offsetX;
        offsetY          = o.offsetY;
        offsetZ          = o.offsetZ;
        armorOffsetX     = o.armorOffsetX;
        armorOffsetY     = o.armorOffsetY;
        armorOffsetZ     = o.armorOffsetZ;
        showVanillaArmor = o.showVanillaArmor;
        hitboxWidth      = o.hitboxWidth;
        hitboxHeight     = o.hitboxHeight;
        cullBackface     = o.cullBackface;
    }

    /**
     * Resets by copying from a fresh instance, so the initializers above are the only source of
     * defaults: paths empty, scales 1, rotations and offsets 0, hitbox 0, both flags true.
     */
    public void clear() {
        copyFrom(new ObjConfig());
    }

    /**
     * Transforms are left out, so configs that differ only in scale or offset share a key; for
     * example "a.obj", "" and "t.png" give "a.obj||t.png".
     */
    public String cacheKey() {
        return objPath + "|" + mtlPath + "|" + texturePath;
    }

    // persistence

    public CompoundTag save(CompoundTag tag) {
        // These key strings are the stored format; renaming one means data saved under the old key
        // is no longer found by read. The same tag is returned, so calls can be chained.
        tag.m_128359_("ObjPath",     objPath);
        tag.m_128359_("ObjMtl",      mtlPath);
        tag.m_128359_("ObjTexture",  texturePath);
        tag.m_128350_("ObjScaleX", scaleX);
        tag.m_128350_("ObjScaleY", scaleY);
        tag.m_128350_("ObjScaleZ", scaleZ);
        tag.m_128350_("ObjRotX", rotationX);
        tag.m_128350_("ObjRotY", rotationY);
        tag.m_128350_("ObjRotZ", rotationZ);
        tag.m_128350_("ObjGuiOffX",  guiOffsetX);
        tag.m_128350_("ObjGuiOffY",  guiOffsetY);
        tag.m_128350_("ObjGuiScaleX", guiScaleX);
        tag.m_128350_("ObjGuiScaleY", guiScaleY);
        tag.m_128350_("ObjOffX", offsetX);
        tag.m_128350_("ObjOffY", offsetY);
        tag.m_128350_("ObjOffZ", offsetZ);
        tag.m_128350_("ObjArmorOffX", armorOffsetX);
        tag.m_128350_("ObjArmorOffY", armorOffsetY);
        tag.m_128350_("ObjArmorOffZ", armorOffsetZ);
        tag.m_128379_("ObjShowVanillaArmor", showVanillaArmor);
        tag.m_128350_("ObjHitW", hitboxWidth);
        tag.m_128350_("ObjHitH", hitboxHeight);
        tag.m_128379_("ObjCull", cullBackface);
        return tag;
    }

    public void read(CompoundTag tag) {
        // Without an ObjPath entry the method returns here and every field, transforms included,
        // keeps its current value instead of being reset.
        if (!tag.m_128441_("ObjPath")) return;
        objPath          = tag.m_128461_("ObjPath");
        mtlPath          = tag.m_128461_("ObjMtl");
        texturePath      = tag.m_128461_("ObjTexture");
        // Scales go through readFloat so that a missing key gives 1, not a zero scale that would
        // flatten the model; rotations, offsets and hitbox take whatever m_128457_ returns for
        // their keys.
        scaleX           = readFloat(tag, "ObjScaleX", 1f);
        scaleY           = readFloat(tag, "ObjScaleY", 1f);
        scaleZ           = readFloat(tag, "ObjScaleZ", 1f);
        rotationX        = tag.m_128457_("ObjRotX");
        rotationY        = tag.m_128457_("ObjRotY");
        rotationZ        = tag.m_128457_("ObjRotZ");
        guiOffsetX       = tag.m_128457_("ObjGuiOffX");
        guiOffsetY       = tag.m_128457_("ObjGuiOffY");
        guiScaleX        = readFloat(tag, "ObjGuiScaleX", 1f);
        guiScaleY        = readFloat(tag, "ObjGuiScaleY", 1f);
        offsetX          = tag.m_128457_("ObjOffX");
        offsetY          = tag.m_128457_("ObjOffY");
        offsetZ          = tag.m_128457_("ObjOffZ");
        armorOffsetX     = tag.m_128457_("ObjArmorOffX");
        armorOffsetY     = tag.m_128457_("ObjArmorOffY");
        armorOffsetZ     = tag.m_128457_("ObjArmorOffZ");
        // A tag without ObjShowVanillaArmor yields true, the same as the field default, so tags
        // saved without this key keep vanilla armor shown.
        showVanillaArmor = !tag.m_128441_("ObjShowVanillaArmor")
                || tag.m_128471_("ObjShowVanillaArmor");
        hitboxWidth      = tag.m_128457_("ObjHitW");
        hitboxHeight     = tag.m_128457_("ObjHitH");
        // The same rule as above: a missing ObjCull key means backface culling stays on.
        cullBackface     = !tag.m_128441_("ObjCull")
                || tag.m_128471_("ObjCull");
    }

    /**
     * Returns def only when the m_128441_ check fails; for example, readFloat(tag, "ObjGuiScaleX",
     * 1f) on a tag lacking that key returns 1.
     */
    private static float readFloat(CompoundTag t, String key, float def) {
        return t.m_128441_(key) ? t.m_128457_(key) : def;
    }
}
