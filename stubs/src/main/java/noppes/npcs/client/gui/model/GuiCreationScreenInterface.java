// Stand-in for the NPC host mod's GuiCreationScreenInterface: the base of the NPC model editor tabs.
package noppes.npcs.client.gui.model;

import noppes.npcs.client.gui.util.GuiNPCInterface;
import noppes.npcs.entity.EntityNPCInterface;

public class GuiCreationScreenInterface extends GuiNPCInterface {
    public GuiCreationScreenInterface(EntityNPCInterface npc) {
        super(npc);
    }
}
