/*
 * Runs the cnpcobj commands through one shared Brigadier dispatcher, registered once by
 * constructing CnpcObj and posting RegisterCommandsEvent. Each test gives a fresh server player a
 * stick in the main hand and a level-2 source. It then reads the stick's tag back through
 * ObjItemData to see what each subcommand stored.
 */
package bin.cnpcobj.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import bin.cnpcobj.CnpcObj;
import bin.cnpcobj.item.ObjItemData;
import bin.cnpcobj.model.ObjAssetIndex;
import bin.cnpcobj.model.ObjConfig;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ObjItemCommandTest {
    static final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    ServerPlayer player;
    ItemStack stack;
    CommandSourceStack op;

    @BeforeAll
    static void loadMod() {
        new CnpcObj();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    @BeforeEach
    void holdStick() {
        player = new ServerPlayer(new Level());
        stack = new ItemStack("minecraft:stick", 1);
        player.m_8061_(EquipmentSlot.MAINHAND, stack);
        op = new CommandSourceStack(player, 2);
    }

    @Test
    void setsModelAndTransformsKeepingEarlierFields() throws Exception {
        // The model path keeps its space, so the argument takes the rest of the input; success
        // returns 1.
        assertEquals(1, dispatcher.execute("cnpcobj model testmod:models/my shape.obj", op));
        dispatcher.execute("cnpcobj scale 2 3 4", op);
        dispatcher.execute("cnpcobj armoroffset 1 2 3 false", op);
        ObjConfig cfg = ObjItemData.read(stack);
        assertEquals("testmod:models/my shape.obj", cfg.objPath);
        assertEquals(3f, cfg.scaleY);
        assertEquals(2f, cfg.armorOffsetY);
        assertFalse(cfg.showVanillaArmor);

        // Leaving out the last flag sets showVanillaArmor back to true, while other fields such as
        // scaleY stay as they were.
        dispatcher.execute("cnpcobj armoroffset 1 2 3", op);
        assertTrue(ObjItemData.read(stack).showVanillaArmor);
        assertEquals(3f, ObjItemData.read(stack).scaleY);
    }

    @Test
    void settersBeforeModelKeepTheirValues() throws Exception {
        // Scale and MTL set before any model must survive the later model command.
        dispatcher.execute("cnpcobj scale 3 3 3", op);
        dispatcher.execute("cnpcobj mtl testmod:models/shape.mtl", op);
        dispatcher.execute("cnpcobj model testmod:models/shape.obj", op);
        ObjConfig cfg = ObjItemData.read(stack);
        assertEquals(3f, cfg.scaleX);
        assertEquals("testmod:models/shape.mtl", cfg.mtlPath);
    }

    @Test
    void infoReportsFieldsOrNoModel() throws Exception {
        dispatcher.execute("cnpcobj info", op);
        assertEquals(List.of("主手物品没有 OBJ 模型"), op.successes);
        dispatcher.execute("cnpcobj model testmod:models/shape.obj", op);
        dispatcher.execute("cnpcobj info", op);
        // Index 2 is the third success: first info, then model, then this info.
        String info = op.successes.get(2);
        // An unset MTL shows a placeholder, and scales are printed with three decimals.
        assertTrue(info.startsWith("OBJ: testmod:models/shape.obj\nMTL: (无)"), info);
        assertTrue(info.contains("缩放: 1.000 / 1.000 / 1.000"), info);
    }

    @Test
    void clearRemovesOnlyTheObjTag() throws Exception {
        // An unrelated "Other" entry in the stack's tag must survive clear.
        stack.m_41784_().m_128359_("Other", "kept");
        dispatcher.execute("cnpcobj model testmod:models/shape.obj", op);
        dispatcher.execute("cnpcobj clear", op);
        CompoundTag tag = stack.m_41783_();
        assertFalse(tag.m_128441_(ObjItemData.TAG));
        assertEquals("kept", tag.m_128461_("Other"));
    }

    @Test
    void failures() throws Exception {
        // An empty main hand gives 0 and a failure message instead of an exception.
        player.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        assertEquals(0, dispatcher.execute("cnpcobj model a.obj", op));
        assertEquals(List.of("主手没有物品"), op.failures);

        // A source with no player, even at level 4, also fails softly with 0.
        CommandSourceStack console = new CommandSourceStack(null, 4);
        assertEquals(0, dispatcher.execute("cnpcobj cull false", console));
        assertEquals(List.of("该指令只能由玩家执行"), console.failures);

        player.m_8061_(EquipmentSlot.MAINHAND, stack);
        // At level 1 the same command throws a syntax exception, whereas the level-2 op ran it.
        assertThrows(CommandSyntaxException.class,
                () -> dispatcher.execute("cnpcobj model a.obj", new CommandSourceStack(player, 1)));
        // A non-number scale argument is rejected during parsing.
        assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("cnpcobj scale 1 x 3", op));
        // None of the failed commands wrote a tag to the stick.
        assertNull(stack.m_41783_());
    }

    @Test
    void completesIndexedPathsBySubstring() {
        ObjAssetIndex.set(List.of("testmod:models/Shape.obj", "other:models/tree.obj"), List.of(), List.of());
        // An empty prefix offers every indexed path in index order. Matching is by substring
        // without regard to case, so "sHAPE" finds "Shape".
        assertEquals(List.of("testmod:models/Shape.obj", "other:models/tree.obj"), suggest("cnpcobj model "));
        assertEquals(List.of("testmod:models/Shape.obj"), suggest("cnpcobj model sHAPE"));
    }

    private List<String> suggest(String input) {
        // join waits for the suggestion future, and only the suggestion texts are compared.
        return dispatcher.getCompletionSuggestions(input, op).join().getList().stream().map(Suggestion::getText).toList();
    }
}
