/*
 * Checks the OBJ support mixed into the NPC classes. It covers the display data's ObjConfig
 * reached through IObjDisplay, its save and read, RenderCustomNpc drawing the mesh with armor and
 * a name tag, the hitbox taken from the config, and the script methods on NPCWrapper.
 */
package bin.cnpcobj.mixin;

import static bin.cnpcobj.TestSupport.SHAPE;
import static bin.cnpcobj.TestSupport.call;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import bin.cnpcobj.TestSupport;
import bin.cnpcobj.client.ObjArmorLayer;
import bin.cnpcobj.item.ObjItemData;
import bin.cnpcobj.model.ObjConfig;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import noppes.npcs.api.wrapper.NPCWrapper;
import noppes.npcs.client.renderer.RenderCustomNpc;
import noppes.npcs.entity.EntityCustomNpc;
import noppes.npcs.entity.data.DataDisplay;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class NpcObjTest {

    static ObjConfig config(EntityCustomNpc npc) {
        return ((IObjDisplay) npc.display).getObjConfig();
    }

    @Test
    void displaySaveAndReadCarryTheConfig() throws Exception {
        EntityCustomNpc npc = TestSupport.objNpc();
        config(npc).copyFrom(TestSupport.shape());
        config(npc).scaleY = 3;
        npc.display.name = "Bob";
        // The config is saved together with the ordinary display fields, such as the name.
        CompoundTag tag = npc.display.save(new CompoundTag());

        DataDisplay fresh = new DataDisplay(npc);
        ((IObjDisplay) fresh).getObjConfig().objPath = "stale:models/x.obj";
        // Reading overwrites the stale path instead of keeping it.
        fresh.readToNBT(tag);
        assertEquals("Bob", fresh.name);
        assertEquals(SHAPE, ((IObjDisplay) fresh).getObjConfig().objPath);
        assertEquals(3f, ((IObjDisplay) fresh).getObjConfig().scaleY);

        // A save made with no model clears the model on read, so reading replaces the whole
        // config.
        fresh.readToNBT(new DataDisplay(npc).save(new CompoundTag()));
        assertFalse(((IObjDisplay) fresh).hasObjModel());
    }

    @Test
    void rendersTheObjScaledAndTurnedWithArmorAndNameTag() {
        RenderCustomNpc renderer = new RenderCustomNpc(new EntityRendererProvider.Context());
        assertTrue(renderer.layers.stream().anyMatch(l -> l instanceof ObjArmorLayer));
        EntityCustomNpc npc = TestSupport.objNpc();
        config(npc).copyFrom(TestSupport.shape());
        npc.display.size = 10;
        ItemStack helmet = new ItemStack("minecraft:iron_helmet", 1);
        ObjItemData.write(helmet, TestSupport.shape());
        npc.m_8061_(EquipmentSlot.HEAD, helmet);

        List<MultiBufferSource.Vertex> drawn = render(renderer, npc);
        // 9 mesh vertices plus 9 from the OBJ helmet.
        assertEquals(18, drawn.size());
        // Vertex (1, 0, 0) scaled by 10 / 5 and turned by 180 - 90 degrees around Y.
        Vector3f p = drawn.get(1).pos();
        // Scale 10 / 5 = 2 takes (1, 0, 0) to (2, 0, 0); turning 90 degrees about Y gives x = 2
        // cos 90 = 0 and z = -2 sin 90 = -2.
        assertEquals(0f, p.x, 1e-5);
        assertEquals(-2f, p.z, 1e-5);
        assertEquals(List.of(npc), renderer.nameTags);
        // The default humanoid path is skipped for the OBJ NPC.
        assertEquals(0, renderer.defaultRenders);

        config(npc).clear();
        // A cleared config draws nothing, not even the OBJ helmet, yet the name tag is still
        // added.
        assertTrue(render(renderer, npc).isEmpty());
        assertEquals(2, renderer.nameTags.size());

        EntityCustomNpc humanoid = new EntityCustomNpc(new Level());
        assertTrue(render(renderer, humanoid).isEmpty());
        // An NPC not modelled on the OBJ mob takes the default path, which adds no name tag here.
        assertEquals(1, renderer.defaultRenders);
        assertEquals(2, renderer.nameTags.size());
    }

    @Test
    void hitboxComesFromTheConfigUnlessStateOneOrNotPositive() {
        EntityCustomNpc npc = TestSupport.objNpc();
        EntityDimensions own = npc.m_6972_(Pose.STANDING);
        ObjConfig cfg = config(npc);
        cfg.copyFrom(TestSupport.shape());
        cfg.hitboxWidth = 8;
        cfg.hitboxHeight = 3;
        npc.m_6210_();
        // After m_6210_ the current size is the config's 8 by 3.
        assertEquals(8f, npc.getCurrentDimensions().width);
        assertEquals(3f, npc.getCurrentDimensions().height);
        // The level's maximum entity radius becomes 4.0, half of the width 8.
        assertEquals(4.0, npc.m_9236_().getMaxEntityRadius());

        npc.display.hitboxState = 1;
        // hitboxState 1 restores the NPC's own width even while a config hitbox is set.
        assertEquals(own.width, npc.m_6972_(Pose.STANDING).width);
        npc.display.hitboxState = 0;
        cfg.hitboxHeight = 0;
        // A zero config height also falls back to the NPC's own height.
        assertEquals(own.height, npc.m_6972_(Pose.STANDING).height);
    }

    @Test
    void scriptMethodsChangeTheDisplayConfig() throws Throwable {
        EntityCustomNpc npc = TestSupport.objNpc();
        NPCWrapper wrapper = new NPCWrapper(npc);
        call(wrapper, "setObjModel", SHAPE);
        // Each setter marks the NPC for a client update; the flag is reset before setObjHitbox to
        // show that this call sets it again.
        assertTrue(npc.updateClient);
        call(wrapper, "setObjMtl", "testmod:models/shape.mtl");
        call(wrapper, "setObjTexture", "testmod:models/wood.png");
        call(wrapper, "setObjScale", 2f, 2f, 2f);
        call(wrapper, "setObjRotation", 0f, 45f, 0f);
        call(wrapper, "setObjCullBackface", false);
        npc.updateClient = false;
        call(wrapper, "setObjHitbox", 2f, 5f);
        assertTrue(npc.updateClient);
        // The hitbox setter resizes the NPC at once, to height 5.
        assertEquals(5f, npc.getCurrentDimensions().height);

        ObjConfig cfg = config(npc);
        assertEquals(45f, cfg.rotationY);
        assertFalse(cfg.cullBackface);
        assertEquals("testmod:models/wood.png", call(wrapper, "getObjTexture"));
        assertEquals("testmod:models/shape.mtl", call(wrapper, "getObjMtl"));
        call(wrapper, "clearObjModel");
        assertEquals("", call(wrapper, "getObjModel"));
        // Clearing the model makes getObjModel return "" and brings the height back to 1.95.
        assertEquals(1.95f, npc.getCurrentDimensions().height);
    }

    private static List<MultiBufferSource.Vertex> render(RenderCustomNpc renderer, EntityCustomNpc npc) {
        MultiBufferSource.BufferSource buffer = new MultiBufferSource.BufferSource();
        renderer.render(npc, 90f, 0f, new PoseStack(), buffer, 0);
        return buffer.vertices;
    }
}
