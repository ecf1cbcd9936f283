// Stand-in for the NPC host mod's GuiStringSlotNop: a list of strings; a double click tells its screen.
package noppes.npcs.shared.client.gui.components;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;

import noppes.npcs.client.gui.util.GuiNPCInterface;

public class GuiStringSlotNop {
    public final List<String> list;
    private final GuiNPCInterface parent;
    private String selected;

    public GuiStringSlotNop(List<String> list, GuiNPCInterface parent, boolean multiSelect) {
        this.list = list;
        this.parent = parent;
    }

    public String getSelectedString() {
        return selected;
    }

    /** A user's double click on a row. */
    public void doubleClick(int row) {
        selected = list.get(row);
        parent.doubleClicked();
    }

    /**
     * Draws nothing in this stub, unlike the real list.
     */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }
}
