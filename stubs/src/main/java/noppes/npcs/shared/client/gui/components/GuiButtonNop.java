// Stand-in for the NPC host mod's GuiButtonNop: pressing it runs its action, or tells its screen.
package noppes.npcs.shared.client.gui.components;

import java.util.function.Consumer;

import noppes.npcs.client.gui.util.GuiNPCInterface;

/**
 * Position and size are ignored in this stub, unlike the real button, which draws at them.
 */
public class GuiButtonNop {
    private final GuiNPCInterface parent;
    private final Consumer<GuiButtonNop> onPress;
    public final int id;
    public final String label;

    public GuiButtonNop(GuiNPCInterface parent, int id, int x, int y, int width, int height, String label,
                        Consumer<GuiButtonNop> onPress) {
        this.parent = parent;
        this.id = id;
        this.label = label;
        this.onPress = onPress;
    }

    public GuiButtonNop(GuiNPCInterface parent, int id, int x, int y, int width, int height, String label) {
        this(parent, id, x, y, width, height, label, null);
    }

    /** onPress: what a user's click does */
    public void m_5691_() {
        if (onPress != null) onPress.accept(this);
        else parent.buttonEvent(this);
    }
}
