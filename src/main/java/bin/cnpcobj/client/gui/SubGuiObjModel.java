/*
 * Edits the NPC's ObjConfig, which is reached by casting npc.display to IObjDisplay. m_7856_
 * builds labelled rows from the current config. Text fields write back in unFocused and buttons in
 * buttonEvent, and every change calls save, which sends the DISPLAY menu data and, for
 * EntityCustomNpc, the MODEL data too. The pick buttons open GuiObjFileSelection as a sub-GUI
 * whose callback sets the path and saves. subGuiClosed then reruns m_7856_ so the fields reload
 * from the config.
 */
package bin.cnpcobj.client.gui;

import bin.cnpcobj.mixin.IObjDisplay;
import bin.cnpcobj.model.ObjConfig;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;

import noppes.npcs.client.gui.util.GuiNPCInterface;
import noppes.npcs.constants.EnumMenuType;
import noppes.npcs.entity.EntityCustomNpc;
import noppes.npcs.entity.EntityNPCInterface;
import noppes.npcs.packets.Packets;
import noppes.npcs.packets.server.SPacketMenuSave;
import noppes.npcs.shared.client.gui.components.GuiButtonNop;
import noppes.npcs.shared.client.gui.components.GuiButtonYesNo;
import noppes.npcs.shared.client.gui.components.GuiLabel;
import noppes.npcs.shared.client.gui.components.GuiTextFieldNop;
import noppes.npcs.shared.client.gui.listeners.ITextfieldListener;

/**
 * "OBJ Models" 子界面。
 * 编辑当前 NPC 的 {@link ObjConfig}，改动即时 {@link #save()} 到服务器。
 *
 * 「选择」按钮打开 {@link GuiObjFileSelection} 列出已建立索引的
 * .obj/.mtl/.png 文件供选；文本框也可手动填写路径。
 */
@SuppressWarnings("all")
public class SubGuiObjModel extends GuiNPCInterface implements ITextfieldListener {

    private static final int TEXT_COLOR = 0xFFFFFF;

    /**
     * Button ids that buttonEvent switches on; they must stay distinct from each other.
     */
    private static final int ID_CLOSE = 670;
    private static final int ID_CLEAR = 671;
    private static final int ID_CULL = 672;
    private static final int ID_PICK_OBJ = 680;
    private static final int ID_PICK_MTL = 681;
    private static final int ID_PICK_TEX = 682;

    /**
     * Text-field ids that unFocused switches on. Label ids (100–107) are a separate range.
     */
    private static final int F_OBJ = 1;
    private static final int F_MTL = 2;
    private static final int F_TEX = 3;
    private static final int F_SCALE_X = 4;
    private static final int F_SCALE_Y = 5;
    private static final int F_SCALE_Z = 6;
    private static final int F_ROT_X = 7;
    private static final int F_ROT_Y = 8;
    private static final int F_ROT_Z = 9;
    private static final int F_HIT_W = 10;
    private static final int F_HIT_H = 11;

    public SubGuiObjModel(EntityNPCInterface npc) {
        this.npc = npc;
        // The panel is 380 by 230, which leaves room for the NPC preview at its right edge.
        this.imageWidth = 380;
        this.imageHeight = 230;
        this.drawDefaultBackground = true;
        this.closeOnEsc = true;
    }

    /**
     * Fetched on each call instead of cached, so every handler sees the current config object
     * after clear.
     */
    private ObjConfig cfg() {
        return ((IObjDisplay) npc.display).getObjConfig();
    }

    @Override
    public void m_7856_() {
        super.m_7856_();
        ObjConfig c = cfg();
        // Labels sit at x and fields at fx, with rows 22 apart. Starting at guiTop+8, the eighth
        // increment places the clear button at guiTop+184, and its 20-pixel height still ends
        // inside the 230-high panel.
        int x = guiLeft + 8;
        int fx = guiLeft + 96;
        int y = guiTop + 8;
        int row = 22;

        // The +5 offset lines label text up with the middle of the 20-pixel-high field in the same
        // row.
        addLabel(new GuiLabel(100, "OBJ Models", x, y + 5, TEXT_COLOR));
        addButton(new GuiButtonNop(this, ID_CLOSE, guiLeft + imageWidth - 26, guiTop + 4, 20, 20, "X"));
        y += row;

        addLabel(new GuiLabel(101, "gui.objModel", x, y + 5, TEXT_COLOR));
        addTextField(new GuiTextFieldNop(F_OBJ, this, fx, y, 190, 20, c.objPath));
        addButton(new GuiButtonNop(this, ID_PICK_OBJ, fx + 194, y, 60, 20, "gui.objPick"));
        y += row;

        addLabel(new GuiLabel(102, "gui.objMtl", x, y + 5, TEXT_COLOR));
        addTextField(new GuiTextFieldNop(F_MTL, this, fx, y, 190, 20, c.mtlPath));
        addButton(new GuiButtonNop(this, ID_PICK_MTL, fx + 194, y, 60, 20, "gui.objPick"));
        y += row;

        addLabel(new GuiLabel(103, "gui.objTexture", x, y + 5, TEXT_COLOR));
        addTextField(new GuiTextFieldNop(F_TEX, this, fx, y, 190, 20, c.texturePath));
        addButton(new GuiButtonNop(this, ID_PICK_TEX, fx + 194, y, 60, 20, "gui.objPick"));
        y += row;

        addLabel(new GuiLabel(104, "gui.objScale", x, y + 5, TEXT_COLOR));
        // Bounds per row are scale 0.001 to 1000 (default 1), rotation -360 to 360 (default 0) and
        // hitbox 0 to 64 (default 0). fmt shows whole values without a decimal part.
        addTextField(new GuiTextFieldNop(F_SCALE_X, this, fx, y, 60, 20, fmt(c.scaleX)).setFloatsOnly().setMinMaxDefault(0.001f, 1000f, 1f));
        addTextField(new GuiTextFieldNop(F_SCALE_Y, this, fx + 64, y, 60, 20, fmt(c.scaleY)).setFloatsOnly().setMinMaxDefault(0.001f, 1000f, 1f));
        addTextField(new GuiTextFieldNop(F_SCALE_Z, this, fx + 128, y, 60, 20, fmt(c.scaleZ)).setFloatsOnly().setMinMaxDefault(0.001f, 1000f, 1f));
        y += row;

        addLabel(new GuiLabel(105, "gui.objRotation", x, y + 5, TEXT_COLOR));
        addTextField(new GuiTextFieldNop(F_ROT_X, this, fx, y, 60, 20, fmt(c.rotationX)).setFloatsOnly().setMinMaxDefault(-360f, 360f, 0f));
        addTextField(new GuiTextFieldNop(F_ROT_Y, this, fx + 64, y, 60, 20, fmt(c.rotationY)).setFloatsOnly().setMinMaxDefault(-360f, 360f, 0f));
        addTextField(new GuiTextFieldNop(F_ROT_Z, this, fx + 128, y, 60, 20, fmt(c.rotationZ)).setFloatsOnly().setMinMaxDefault(-360f, 360f, 0f));
        y += row;

        addLabel(new GuiLabel(106, "gui.objHitbox", x, y + 5, TEXT_COLOR));
        addTextField(new GuiTextFieldNop(F_HIT_W, this, fx, y, 60, 20, fmt(c.hitboxWidth)).setFloatsOnly().setMinMaxDefault(0f, 64f, 0f));
        addTextField(new GuiTextFieldNop(F_HIT_H, this, fx + 64, y, 60, 20, fmt(c.hitboxHeight)).setFloatsOnly().setMinMaxDefault(0f, 64f, 0f));
        y += row;

        addLabel(new GuiLabel(107, "gui.objCull", x, y + 5, TEXT_COLOR));
        addButton(new GuiButtonYesNo(this, ID_CULL, fx, y, 60, 20, c.cullBackface));
        y += row;

        addButton(new GuiButtonNop(this, ID_CLEAR, fx, y, 120, 20, "gui.objClear"));
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partial) {
        super.m_88315_(graphics, mouseX, mouseY, partial);
        // The preview is skipped while a sub-GUI is open, since it is drawn after super and would
        // cover the file list.
        if (!hasSubGui()) {
            drawNpc(graphics, guiLeft + imageWidth - 60, guiTop + 200);
        }
    }

    @Override
    public void buttonEvent(GuiButtonNop guibutton) {
        // Read once, then captured by the pick callbacks, which write into this same config
        // object.
        ObjConfig c = cfg();
        switch (guibutton.id) {
            case ID_CLOSE:
                save();
                close();
                break;
            case ID_CLEAR:
                // After clearing and saving, m_7856_ runs again so the text fields show the
                // cleared values instead of the old ones.
                c.clear();
                save();
                m_7856_();
                break;
            case ID_CULL:
                // The toggle takes the button's current state and saves it immediately.
                c.cullBackface = ((GuiButtonYesNo) guibutton).getBoolean();
                save();
                break;
            case ID_PICK_OBJ:
                // The callback sets the path and saves at once. The text field catches up when
                // subGuiClosed rebuilds the screen.
                this.setSubGui(new GuiObjFileSelection(this, "选择 OBJ 文件", ".obj", s -> {
                    c.objPath = s;
                    save();
                }));
                break;
            case ID_PICK_MTL:
                this.setSubGui(new GuiObjFileSelection(this, "选择 MTL 文件", ".mtl", s -> {
                    c.mtlPath = s;
                    save();
                }));
                break;
            case ID_PICK_TEX:
                this.setSubGui(new GuiObjFileSelection(this, "选择 PNG 贴图", ".png", s -> {
                    c.texturePath = s;
                    save();
                }));
                break;
        }
    }

    /** 子界面返回后刷新 GUI，使选择的路径显示到文本框中。 */
    @Override
    public void subGuiClosed(Screen subgui) {
        m_7856_();
    }

    @Override
    public void unFocused(GuiTextFieldNop textfield) {
        ObjConfig c = cfg();
        switch (textfield.id) {
            case F_OBJ:
                c.objPath = textfield.m_94155_().trim();
                break;
            case F_MTL:
                c.mtlPath = textfield.m_94155_().trim();
                break;
            case F_TEX:
                c.texturePath = textfield.m_94155_().trim();
                break;
            case F_SCALE_X:
                c.scaleX = textfield.getFloat();
                break;
            case F_SCALE_Y:
                c.scaleY = textfield.getFloat();
                break;
            case F_SCALE_Z:
                c.scaleZ = textfield.getFloat();
                break;
            case F_ROT_X:
                c.rotationX = textfield.getFloat();
                break;
            case F_ROT_Y:
                c.rotationY = textfield.getFloat();
                break;
            case F_ROT_Z:
                c.rotationZ = textfield.getFloat();
                break;
            case F_HIT_W:
                c.hitboxWidth = textfield.getFloat();
                break;
            case F_HIT_H:
                c.hitboxHeight = textfield.getFloat();
                break;
            default:
                // Ids not listed here return early, so unfocusing an unknown field sends nothing.
                return;
        }
        // 每次修改后立即保存到服务器
        save();
    }

    /** 把当前 NPC 的显示数据（含 ObjConfig）与模型数据发送到服务器保存。 */
    public void save() {
        // ObjConfig 挂在 NPCDisplay 上，随 DISPLAY 菜单一同序列化保存
        Packets.sendServer(new SPacketMenuSave(EnumMenuType.DISPLAY, npc.display.save(new CompoundTag())));
        // Only EntityCustomNpc carries modelData, so other NPCs send only the DISPLAY packet.
        if (npc instanceof EntityCustomNpc) {
            Packets.sendServer(new SPacketMenuSave(EnumMenuType.MODEL, ((EntityCustomNpc) npc).modelData.save()));
        }
    }

    /**
     * Prints whole values as integers and others unchanged: 2.0f becomes "2", 360f becomes "360",
     * and 1.5f stays "1.5".
     */
    private static String fmt(float v) {
        return v == (long) v ? String.valueOf((long) v) : String.valueOf(v);
    }
}
