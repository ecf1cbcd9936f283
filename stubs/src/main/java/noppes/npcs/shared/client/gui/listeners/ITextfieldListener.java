// Stand-in for the NPC host mod's ITextfieldListener: told when a text field loses focus.
package noppes.npcs.shared.client.gui.listeners;

import noppes.npcs.shared.client.gui.components.GuiTextFieldNop;

public interface ITextfieldListener {
    void unFocused(GuiTextFieldNop textfield);
}
