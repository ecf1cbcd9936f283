/*
 * Drives the NPC creation editor GuiCreationEntities for an NPC modelled on the OBJ mob. Its
 * button 6 opens SubGuiObjModel, whose fields and buttons edit the NPC's display ObjConfig in
 * place and send it. Its pick buttons open GuiObjFileSelection over ObjAssetIndex. Each test
 * starts from a fresh NPC, a freshly laid out editor and an empty static packet log.
 */
package bin.cnpcobj.client.gui;

import static bin.cnpcobj.TestSupport.SHAPE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import bin.cnpcobj.TestSupport;
import bin.cnpcobj.mixin.IObjDisplay;
import bin.cnpcobj.model.ObjAssetIndex;
import bin.cnpcobj.model.ObjConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.Level;

import noppes.npcs.client.gui.model.GuiCreationEntities;
import noppes.npcs.constants.EnumMenuType;
import noppes.npcs.entity.EntityCustomNpc;
import noppes.npcs.packets.Packets;
import noppes.npcs.packets.server.SPacketMenuSave;
import noppes.npcs.shared.client.gui.components.GuiStringSlotNop;
import noppes.npcs.shared.client.gui.components.GuiTextFieldNop;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ObjEditorTest {
    EntityCustomNpc npc;
    ObjConfig cfg;
    GuiCreationEntities editor;

    @BeforeEach
    void openEditor() {
        // Packets.SENT is shared across tests, so clearing it makes index 0 this test's first
        // packet.
        Packets.SENT.clear();
        npc = TestSupport.objNpc();
        // cfg is the very object the screen edits, so the assertions see each change directly.
        cfg = ((IObjDisplay) npc.display).getObjConfig();
        editor = new GuiCreationEntities(npc);
        editor.m_6575_(480, 320);
    }

    SubGuiObjModel openObjScreen() {
        editor.buttons.get(6).m_5691_();
        return assertInstanceOf(SubGuiObjModel.class, editor.subgui);
    }

    /**
     * Focus is given before the text is set and taken away after, as a user's edit would do.
     */
    static void type(GuiTextFieldNop field, String text) {
        field.m_93692_(true);
        field.m_94144_(text);
        field.m_93692_(false);
    }

    @Test
    void objButtonOnlyForObjModelNpcs() {
        assertEquals("gui.objSettings", editor.labels.get(6).label);
        assertEquals("gui.objEdit", editor.buttons.get(6).label);
        GuiCreationEntities plain = new GuiCreationEntities(new EntityCustomNpc(new Level()));
        plain.m_6575_(480, 320);
        // Without the OBJ mob as its model, the NPC gets neither the row's label nor its button.
        assertFalse(plain.buttons.containsKey(6));
        assertFalse(plain.labels.containsKey(6));
    }

    @Test
    void fieldsUpdateTheConfigAndSendTheDisplay() {
        SubGuiObjModel screen = openObjScreen();
        type(screen.textfields.get(1), "  " + SHAPE + " ");
        assertEquals(SHAPE, cfg.objPath);
        // A committed path sends the DISPLAY menu carrying ObjPath, then a MODEL menu; the spaces
        // typed around the path were trimmed.
        SPacketMenuSave display = (SPacketMenuSave) Packets.SENT.get(0);
        assertEquals(EnumMenuType.DISPLAY, display.type);
        assertEquals(SHAPE, display.data.m_128461_("ObjPath"));
        assertEquals(EnumMenuType.MODEL, ((SPacketMenuSave) Packets.SENT.get(1)).type);

        type(screen.textfields.get(4), "5000");
        // Scale input is clamped, so 5000 becomes 1000; an unparsable rotation becomes 0.
        assertEquals(1000f, cfg.scaleX);
        type(screen.textfields.get(7), "abc");
        assertEquals(0f, cfg.rotationX);
        type(screen.textfields.get(11), "2.5");
        assertEquals(2.5f, cfg.hitboxHeight);

        screen.buttons.get(672).m_5691_();
        assertFalse(cfg.cullBackface);
        // Button 672 turned culling off. Button 671 clears the model, sets culling back to true
        // and refills the fields, the path to "" and the scale to "1".
        screen.buttons.get(671).m_5691_();
        assertFalse(cfg.hasModel());
        assertTrue(cfg.cullBackface);
        assertEquals("", screen.textfields.get(1).m_94155_());
        assertEquals("1", screen.textfields.get(4).m_94155_());
    }

    @Test
    void pickerListsIndexedFilesAndSetsThePickedOne() {
        ObjAssetIndex.set(List.of(), List.of(), List.of());
        SubGuiObjModel screen = openObjScreen();
        // The index was set to empty lists, yet the OBJ picker still lists the shape model.
        screen.buttons.get(680).m_5691_();
        GuiObjFileSelection picker = assertInstanceOf(GuiObjFileSelection.class, screen.subgui);
        assertEquals(List.of(SHAPE), slot(picker).list);
        // A double click closes the picker, writes the path to the config and to field 1, and
        // sends the change.
        slot(picker).doubleClick(0);
        assertNull(screen.subgui);
        assertEquals(SHAPE, cfg.objPath);
        assertEquals(SHAPE, screen.textfields.get(1).m_94155_());
        assertFalse(Packets.SENT.isEmpty());
        // Buttons 681 and 682 open the MTL and texture pickers, whose first rows are shape.mtl and
        // wood.png.
        screen.buttons.get(681).m_5691_();
        slot((GuiObjFileSelection) screen.subgui).doubleClick(0);
        screen.buttons.get(682).m_5691_();
        slot((GuiObjFileSelection) screen.subgui).doubleClick(0);
        assertEquals("testmod:models/shape.mtl", cfg.mtlPath);
        assertEquals("testmod:models/wood.png", screen.textfields.get(3).m_94155_());

        ObjAssetIndex.set(List.of("b:models/z.obj", "a:models/Y.obj", "a:models/x.obj"), List.of(), List.of());
        screen.buttons.get(680).m_5691_();
        // Sorting ignores case; plain string order would put "a:models/Y.obj" first, since 'Y'
        // precedes 'x'.
        assertEquals(List.of("a:models/x.obj", "a:models/Y.obj", "b:models/z.obj"),
                slot((GuiObjFileSelection) screen.subgui).list);
        ((GuiObjFileSelection) screen.subgui).buttons.get(2).m_5691_();
        // Button 2 closed the picker without picking, so objPath is unchanged.
        assertNull(screen.subgui);
        assertEquals(SHAPE, cfg.objPath);
    }

    @Test
    void placeholderRowWhenNothingIsFound() {
        List<String> picked = new ArrayList<>();
        SubGuiObjModel screen = openObjScreen();
        GuiObjFileSelection picker = new GuiObjFileSelection(screen, "t", ".fbx", picked::add);
        screen.setSubGui(picker);
        // No ".fbx" file is indexed, so the list holds one placeholder row starting with "(".
        // Double clicking it closes the picker without calling the callback.
        assertEquals(1, slot(picker).list.size());
        assertTrue(slot(picker).list.get(0).startsWith("("));
        slot(picker).doubleClick(0);
        assertTrue(picked.isEmpty());
        assertNull(screen.subgui);
    }

    /** The picker's list widget, as a user sees and double clicks it. */
    static GuiStringSlotNop slot(GuiObjFileSelection picker) {
        return (GuiStringSlotNop) picker.widgets.get(0);
    }
}
