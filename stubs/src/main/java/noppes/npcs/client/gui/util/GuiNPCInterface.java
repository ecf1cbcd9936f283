// Stand-in for the NPC host mod's GuiNPCInterface: a screen with labels, buttons, text fields and one sub
// screen at a time. There is no window: a run opens it with m_6575_ and drives its widgets directly.
package noppes.npcs.client.gui.util;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;

import noppes.npcs.entity.EntityNPCInterface;
import noppes.npcs.shared.client.gui.components.GuiButtonNop;
import noppes.npcs.shared.client.gui.components.GuiLabel;
import noppes.npcs.shared.client.gui.components.GuiTextFieldNop;

public class GuiNPCInterface extends Screen {
    public EntityNPCInterface npc;
    public int imageWidth = 200, imageHeight = 222, guiLeft, guiTop;
    public boolean drawDefaultBackground = true, closeOnEsc = false;
    public final Map<Integer, GuiLabel> labels = new LinkedHashMap<>();
    public final Map<Integer, GuiButtonNop> buttons = new LinkedHashMap<>();
    public final Map<Integer, GuiTextFieldNop> textfields = new LinkedHashMap<>();
    public Screen subgui;
    public GuiNPCInterface parentGui;
    /** Set when the screen closed with no parent to return to. */
    public boolean closed;

    public GuiNPCInterface() {
    }

    public GuiNPCInterface(EntityNPCInterface npc) {
        this.npc = npc;
    }

    @Override
    public void m_7856_() {
        guiLeft = (f_96543_ - imageWidth) / 2;
        guiTop = (f_96544_ - imageHeight) / 2;
        labels.clear();
        buttons.clear();
        textfields.clear();
        widgets.clear();
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (subgui != null) subgui.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    public void addLabel(GuiLabel label) {
        labels.put(label.id, label);
    }

    public void addButton(GuiButtonNop button) {
        buttons.put(button.id, button);
    }

    public void addTextField(GuiTextFieldNop field) {
        textfields.put(field.id, field);
    }

    public void setSubGui(Screen gui) {
        subgui = gui;
        if (gui instanceof GuiNPCInterface g) g.parentGui = this;
        gui.m_6575_(f_96543_, f_96544_);
    }

    public boolean hasSubGui() {
        return subgui != null;
    }

    /** A sub screen hands control back to its parent, which is told through subGuiClosed. */
    public void close() {
        if (parentGui == null) {
            closed = true;
            return;
        }
        parentGui.subgui = null;
        parentGui.subGuiClosed(this);
    }

    public void drawNpc(GuiGraphics graphics, int x, int y) {
    }

    public void buttonEvent(GuiButtonNop button) {
    }

    public void doubleClicked() {
    }

    public void subGuiClosed(Screen subgui) {
    }
}
