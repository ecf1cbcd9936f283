// Stand-in for the NPC host mod's GuiButtonYesNo: a button that flips between yes and no when pressed.
package noppes.npcs.shared.client.gui.components;

import noppes.npcs.client.gui.util.GuiNPCInterface;

public class GuiButtonYesNo extends GuiButtonNop {
    private boolean value;

    public GuiButtonYesNo(GuiNPCInterface parent, int id, int x, int y, int width, int height, boolean value) {
        super(parent, id, x, y, width, height, value ? "gui.yes" : "gui.no");
        this.value = value;
    }

    @Override
    public void m_5691_() {
        value = !value;
        super.m_5691_();
    }

    public boolean getBoolean() {
        return value;
    }
}
