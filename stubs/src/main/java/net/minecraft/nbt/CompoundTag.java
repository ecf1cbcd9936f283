// Stand-in for Minecraft's CompoundTag: named values (strings, floats, booleans as bytes, tags).
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    /** putString */
    public void m_128359_(String key, String value) {
        values.put(key, value);
    }

    /** putFloat */
    public void m_128350_(String key, float value) {
        values.put(key, value);
    }

    /** putBoolean, stored as a byte */
    public void m_128379_(String key, boolean value) {
        values.put(key, (byte) (value ? 1 : 0));
    }

    /** put: returns the tag it replaced, or null */
    public Tag m_128365_(String key, Tag tag) {
        Object old = values.put(key, tag);
        return old instanceof Tag t ? t : null;
    }

    /** contains */
    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    /** getString: "" when absent or not a string */
    public String m_128461_(String key) {
        return values.get(key) instanceof String s ? s : "";
    }

    /** getFloat: 0 when absent or not a number */
    public float m_128457_(String key) {
        return values.get(key) instanceof Number n ? n.floatValue() : 0f;
    }

    /** getBoolean: false when absent */
    public boolean m_128471_(String key) {
        return values.get(key) instanceof Number n && n.byteValue() != 0;
    }

    /** getCompound: a new empty tag when absent */
    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    /** remove */
    public void m_128473_(String key) {
        values.remove(key);
    }

    @Override
    public String toString() {
        // Prints Java map text like {a=1.0}; Minecraft prints SNBT such as {a:1.0f}.
        return values.toString();
    }
}
