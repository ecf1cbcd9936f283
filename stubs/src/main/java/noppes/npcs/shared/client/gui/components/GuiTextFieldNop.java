// Stand-in for the NPC host mod's GuiTextFieldNop: a text field; leaving it tells its listener, and a number
// field reads as a float held to its min, max and default.
package noppes.npcs.shared.client.gui.components;

import noppes.npcs.shared.client.gui.listeners.ITextfieldListener;

public class GuiTextFieldNop {
    private final ITextfieldListener listener;
    public final int id;
    private String value;
    private boolean focused;
    private float min = -Float.MAX_VALUE, max = Float.MAX_VALUE, def;

    public GuiTextFieldNop(int id, ITextfieldListener listener, int x, int y, int width, int height, String text) {
        this.id = id;
        this.listener = listener;
        this.value = text;
    }

    /**
     * Does nothing in this stub; the real field limits typing to numbers.
     */
    public GuiTextFieldNop setFloatsOnly() {
        return this;
    }

    public GuiTextFieldNop setMinMaxDefault(float min, float max, float def) {
        this.min = min;
        this.max = max;
        this.def = def;
        return this;
    }

    /** getValue */
    public String m_94155_() {
        return value;
    }

    /** setValue: what a user's typing leaves in the field */
    public void m_94144_(String text) {
        value = text;
    }

    /** setFocused: leaving a focused field tells the listener */
    public void m_93692_(boolean focus) {
        boolean left = focused && !focus;
        focused = focus;
        if (left && listener != null) listener.unFocused(this);
    }

    public float getFloat() {
        try {
            return Math.max(min, Math.min(max, Float.parseFloat(value.trim())));
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
