/*
 * Lists the asset paths that ObjAssetIndex holds for one suffix, sorted case-insensitively under a
 * centred title, so the user can pick one. A double-click passes the chosen path to the caller's
 * Consumer and closes the screen, while the back button closes it without calling back. The
 * options list is built once, in the constructor, and m_7856_ sorts that same list in place each
 * time it runs.
 */
package bin.cnpcobj.client.gui;

import bin.cnpcobj.client.ObjAssetScanner;
import bin.cnpcobj.model.ObjAssetIndex;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;

import noppes.npcs.client.gui.util.GuiNPCInterface;
import noppes.npcs.shared.client.gui.components.GuiButtonNop;
import noppes.npcs.shared.client.gui.components.GuiLabel;
import noppes.npcs.shared.client.gui.components.GuiStringSlotNop;

/**
 * 从 {@link ObjAssetIndex} 选择文件的列表界面。
 * 双击把选中的路径回调给 {@link Consumer} 并关闭界面。
 */
public class GuiObjFileSelection extends GuiNPCInterface {

    /**
     * Button id that buttonEvent checks to close without choosing.
     */
    private static final int ID_BACK = 2;

    private final Screen parent;
    private final String title;
    private final List<String> options;
    private final Consumer<String> action;
    private GuiStringSlotNop slot;

    /**
     * Options are gathered here rather than in m_7856_, so the index is queried once for each
     * screen opened.
     */
    public GuiObjFileSelection(Screen parent, String title, String suffix, Consumer<String> action) {
        this.drawDefaultBackground = false;
        this.parent = parent;
        this.title = title;
        this.action = action;
        this.options = scan(suffix);
    }

    /**
     * Copies the indexed paths into a new list, so sorting it later leaves the index's own list
     * unchanged. If the suffix has no entries, ObjAssetScanner runs once and the index is read
     * again. If it is still empty, a single placeholder entry starting with "(" keeps the list
     * from being blank.
     */
    private static List<String> scan(String suffix) {
        List<String> out = new ArrayList<>(ObjAssetIndex.get(suffix));
        if (out.isEmpty()) {
            ObjAssetScanner.scan();
            out = new ArrayList<>(ObjAssetIndex.get(suffix));
        }
        if (out.isEmpty()) {
            out.add("(未找到 " + suffix + " 文件，请手动填写路径)");
        }
        return out;
    }

    @Override
    public void m_7856_() {
        super.m_7856_();
        addLabel(new GuiLabel(0, title, this.f_96543_ / 2 - this.f_96547_.m_92895_(title) / 2, 20, 0xFFFFFF));
        // Case-insensitive order puts "A.obj" before "b.obj".
        options.sort(String.CASE_INSENSITIVE_ORDER);
        slot = new GuiStringSlotNop(options, this, false);
        this.m_7787_(slot);
        addButton(new GuiButtonNop(this, ID_BACK, this.f_96543_ / 2 - 100, this.f_96544_ - 44, 98, 20, "gui.back"));
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partial) {
        // The slot is drawn before super, so the labels and back button appear on top of the list.
        slot.m_88315_(graphics, mouseX, mouseY, partial);
        super.m_88315_(graphics, mouseX, mouseY, partial);
    }

    @Override
    public void doubleClicked() {
        String sel = slot.getSelectedString();
        // A null selection means nothing was chosen. The "(" prefix filters out the placeholder,
        // and it would also skip any real path that starts with "(". The screen closes either way.
        if (sel != null && !sel.startsWith("(")) {
            action.accept(sel);
        }
        close();
    }

    @Override
    public void buttonEvent(GuiButtonNop guibutton) {
        if (guibutton.id == ID_BACK) {
            close();
        }
    }
}
