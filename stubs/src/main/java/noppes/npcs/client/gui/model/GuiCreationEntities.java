// Stand-in for the NPC host mod's GuiCreationEntities: the editor tab where the model entity is picked.
package noppes.npcs.client.gui.model;

import noppes.npcs.entity.EntityNPCInterface;
import noppes.npcs.shared.client.gui.components.GuiLabel;

public class GuiCreationEntities extends GuiCreationScreenInterface {
    public GuiCreationEntities(EntityNPCInterface npc) {
        super(npc);
    }

    @Override
    public void m_7856_() {
        super.m_7856_();
        addLabel(new GuiLabel(0, "gui.entity", guiLeft + 4, guiTop + 26, 0xFFFFFF));
    }
}
