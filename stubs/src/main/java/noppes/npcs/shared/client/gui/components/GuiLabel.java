// Stand-in for the NPC host mod's GuiLabel: a text at a place.
package noppes.npcs.shared.client.gui.components;

public class GuiLabel {
    public final int id;
    public final String label;

    public GuiLabel(int id, String label, int x, int y, int color) {
        this.id = id;
        this.label = label;
    }
}
