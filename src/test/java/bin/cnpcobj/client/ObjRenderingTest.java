/*
 * Checks the client side against the test assets: ObjParser's vertex array, ObjModelCache's reuse
 * and its cached failures, the item renderer drawing a tagged stack's mesh instead of its baked
 * model, and ObjArmorLayer drawing worn OBJ pieces. The vanilla armor layer is checked alongside
 * it, and one scripted item is driven by method name.
 */
package bin.cnpcobj.client;

import static bin.cnpcobj.TestSupport.SHAPE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import bin.cnpcobj.TestSupport;
import bin.cnpcobj.item.ObjItemData;
import bin.cnpcobj.model.ObjConfig;
import bin.cnpcobj.model.ObjMesh;
import bin.cnpcobj.model.ObjParser;

import com.mojang.blaze3d.vertex.PoseStack;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.EntityRenderersEvent;

import noppes.npcs.api.wrapper.ItemScriptedWrapper;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class ObjRenderingTest {

    static final ResourceLocation WOOD = new ResourceLocation("testmod:models/wood.png");

    @Test
    void parsesFacesUvNormalsAndFirstMaterialTexture() {
        ObjMesh mesh = ObjParser.parse(new ResourceLocation(SHAPE), null, null);
        // Each vertex holds 8 floats, position at 0-2, UV at 3-4 and normal at 5-7, so index 4 is
        // the first corner's V (1 - 0.25 = 0.75) and index 7 is its normal Z.
        assertEquals(3, mesh.triangleCount);
        // First corner: vt 0 0.25 with V flipped, vn 0 0 1.
        assertEquals(0.75f, mesh.data[4]);
        assertEquals(1f, mesh.data[7]);
        // The third triangle has no vn: a flat normal from its corners 1, 2 and -1 (= 5).
        int third = 2 * 24;
        // A triangle spans 3 × 8 = 24 floats, so third = 48; adding 2 * 8 + 2 reads the third
        // corner's Z, and adding 6 reads the first corner's normal Y.
        assertEquals(1f, mesh.data[third + 2 * 8 + 2]);
        assertEquals(-1f, mesh.data[third + 6]);
        assertEquals(WOOD, mesh.texture);

        // A non-null third argument replaces the texture found through the material.
        ResourceLocation tex = new ResourceLocation("testmod:models/other.png");
        assertEquals(tex, ObjParser.parse(new ResourceLocation(SHAPE), null, tex).texture);
        // The .mtl resource parses to null, not to an empty mesh.
        assertNull(ObjParser.parse(new ResourceLocation("testmod:models/shape.mtl"), null, null));
    }

    @Test
    void cacheParsesOnceAndKeepsFailuresUntilCleared() throws Exception {
        ObjModelCache.clear();
        // Two separate configs with one path give the same mesh object, so lookups do not depend
        // on config identity.
        assertSame(ObjModelCache.get(TestSupport.shape()), ObjModelCache.get(TestSupport.shape()));

        ObjConfig late = new ObjConfig();
        late.objPath = "testmod:models/late.obj";
        assertNull(ObjModelCache.get(late));
        Path dir = Path.of(getClass().getResource("/assets/testmod/models/shape.obj").toURI()).getParent();
        Path file = Files.copy(dir.resolve("shape.obj"), dir.resolve("late.obj"));
        try {
            // late.obj exists now, but the earlier failure stays cached.
            assertNull(ObjModelCache.get(late));
            ObjModelCache.clear();
            // Clearing drops that failure, and the copy parses to shape.obj's 3 triangles.
            assertEquals(3, ObjModelCache.get(late).triangleCount);
        } finally {
            // Deleting the copy keeps Files.copy from failing with FileAlreadyExistsException on
            // the next run.
            Files.delete(file);
        }
    }

    @Test
    void taggedStackDrawsItsMeshInsteadOfTheBakedModel() {
        ItemRenderer renderer = new ItemRenderer();
        ItemStack plain = new ItemStack("minecraft:stick", 1);
        MultiBufferSource.BufferSource plainBuffer = render(renderer, plain, ItemDisplayContext.GROUND);
        // An untagged stack takes the default path and writes no vertices.
        assertEquals(List.of(plain), renderer.defaultRenders);
        assertTrue(plainBuffer.vertices.isEmpty());

        ObjConfig cfg = TestSupport.shape();
        cfg.guiOffsetX = 1;
        cfg.guiOffsetY = 2;
        cfg.guiScaleX = 2;
        cfg.guiScaleY = 2;
        cfg.offsetX = cfg.offsetY = cfg.offsetZ = 5;
        ItemStack tagged = new ItemStack("minecraft:stick", 1);
        ObjItemData.write(tagged, cfg);

        List<MultiBufferSource.Vertex> world = render(renderer, tagged, ItemDisplayContext.GROUND).vertices;
        assertEquals(9, world.size());
        assertEquals(WOOD, world.get(0).type().state.texture);
        // Vertex 0 is the origin, so with world offset 5 the expected 4.5 on each axis carries a
        // -0.5 shift.
        assertEquals(new Vector3f(4.5f, 4.5f, 4.5f), world.get(0).pos());

        // For (1, 0, 0): x = 1 × 2 + 1 - 0.5 = 2.5, y = 0 × 2 + 2 - 0.5 = 1.5 and z = -0.5, so the
        // GUI scale is applied before the GUI offset.
        List<MultiBufferSource.Vertex> gui = render(renderer, tagged, ItemDisplayContext.GUI).vertices;
        // Vertex (1, 0, 0): GUI scale 2 and offset (1, 2), no world offset.
        assertEquals(new Vector3f(2.5f, 1.5f, -0.5f), gui.get(1).pos());
        // Neither render of the tagged stack reached the default path.
        assertEquals(1, renderer.defaultRenders.size());
    }

    @Test
    void wornObjItemIsDrawnOnEachPartOfItsSlot() {
        ObjConfig cfg = TestSupport.shape();
        cfg.armorOffsetY = 1;
        MultiBufferSource.BufferSource buffer = new MultiBufferSource.BufferSource();
        renderWorn(EquipmentSlot.CHEST, cfg, buffer);
        // Body, right arm and left arm give 9 vertices each, 27 in all, so indices 0, 9 and 18
        // start each part.
        assertEquals(27, buffer.vertices.size());
        // Body, right arm (pivot -5, 2, 0 in 1/16 block), left arm; each shifted up by the armor offset.
        assertEquals(new Vector3f(0, 1, 0), buffer.vertices.get(0).pos());
        assertEquals(new Vector3f(-5 / 16f, 2 / 16f + 1, 0), buffer.vertices.get(9).pos());
        assertEquals(new Vector3f(5 / 16f, 2 / 16f + 1, 0), buffer.vertices.get(18).pos());
    }

    @Test
    void failedArmorPartLeavesThePoseStackBalanced() {
        Player player = new Player(new Level());
        ItemStack worn = new ItemStack("minecraft:iron_chestplate", 1);
        ObjItemData.write(worn, TestSupport.shape());
        player.m_8061_(EquipmentSlot.CHEST, worn);
        PoseStack stack = new PoseStack();
        PoseStack.Pose before = stack.m_85850_();
        // Every buffer request throws. Since the test carries on, renderArmor does not let the
        // exception out, and it must still pop whatever it pushed.
        ObjArmorLayer.renderArmor(stack, type -> {
            throw new IllegalStateException("no buffer");
        }, 0, player, new HumanoidModel<>());
        assertSame(before, stack.m_85850_());
    }

    @Test
    void vanillaArmorFlagHidesTheVanillaPiece() {
        // Both flag values draw the 9 OBJ vertices; only true lets the vanilla layer at index 0
        // record HEAD.
        for (boolean show : new boolean[]{false, true}) {
            ObjConfig cfg = TestSupport.shape();
            cfg.showVanillaArmor = show;
            MultiBufferSource.BufferSource buffer = new MultiBufferSource.BufferSource();
            PlayerRenderer renderer = renderWorn(EquipmentSlot.HEAD, cfg, buffer);
            assertEquals(9, buffer.vertices.size());
            HumanoidArmorLayer<?, ?, ?> vanilla = (HumanoidArmorLayer<?, ?, ?>) renderer.layers.get(0);
            assertEquals(show ? List.of(EquipmentSlot.HEAD) : List.of(), vanilla.drawnPieces);
        }
    }

    @Test
    void wornScriptedItemDrawsItsWrapperObjAndHidesTheVanillaPiece() throws Throwable {
        ItemStack worn = new ItemStack("customnpcs:scripted_item", 1);
        ItemScriptedWrapper item = new ItemScriptedWrapper(worn);
        TestSupport.call(item, "setObjModel", SHAPE);
        // The arguments are the X, Y and Z armor offset and showVanillaArmor false, so the origin
        // vertex lands on (0.5, 1, -0.5).
        TestSupport.call(item, "setObjArmorOffset", 0.5f, 1f, -0.5f, false);
        MultiBufferSource.BufferSource buffer = new MultiBufferSource.BufferSource();
        PlayerRenderer renderer = renderWorn(EquipmentSlot.HEAD, worn, buffer);
        assertEquals(9, buffer.vertices.size());
        assertEquals(new Vector3f(0.5f, 1, -0.5f), buffer.vertices.get(0).pos());
        assertEquals(List.of(), ((HumanoidArmorLayer<?, ?, ?>) renderer.layers.get(0)).drawnPieces);
    }

    private static PlayerRenderer renderWorn(EquipmentSlot slot, ObjConfig cfg, MultiBufferSource.BufferSource buffer) {
        // One chestplate stack serves every slot, HEAD included; only its tag matters.
        ItemStack worn = new ItemStack("minecraft:iron_chestplate", 1);
        ObjItemData.write(worn, cfg);
        return renderWorn(slot, worn, buffer);
    }

    /** A player renderer with the mod's layer added as on load, drawing a player who wears the given stack. */
    private static PlayerRenderer renderWorn(EquipmentSlot slot, ItemStack worn, MultiBufferSource.BufferSource buffer) {
        PlayerRenderer renderer = new PlayerRenderer(new EntityRendererProvider.Context());
        // The vanilla armor layer is still at index 0 after the mod's layer is added, which is
        // where the tests read drawnPieces.
        ObjClientEvents.onAddLayers(new EntityRenderersEvent.AddLayers(Map.of("default", renderer)));
        Player player = new Player(new Level());
        player.m_8061_(slot, worn);
        renderer.m_7392_(player, 0, 0, new PoseStack(), buffer, 0);
        return renderer;
    }

    private static MultiBufferSource.BufferSource render(ItemRenderer renderer, ItemStack stack,
                                                         ItemDisplayContext context) {
        MultiBufferSource.BufferSource buffer = new MultiBufferSource.BufferSource();
        renderer.m_115143_(stack, context, false, new PoseStack(), buffer, 0, 0, null);
        return buffer;
    }
}
