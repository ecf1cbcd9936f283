/*
 * Checks that scripted blocks and scripted items carry an ObjConfig. Script calls on their
 * wrappers change it, it survives an NBT save and reload beside each object's own data, and
 * renderers draw it. Script methods are invoked by name through TestSupport.call, and SHAPE and
 * TestSupport.shape() supply the model. Block tests go through TileScripted display NBT and
 * BlockScriptedRenderer; item tests go through getMCNbt/setMCNbt and ItemRenderer. Each render
 * uses a fresh BufferSource, and results are read from its vertices list.
 */
package bin.cnpcobj.mixin;

import static bin.cnpcobj.TestSupport.SHAPE;
import static bin.cnpcobj.TestSupport.call;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import bin.cnpcobj.TestSupport;
import bin.cnpcobj.item.ObjItemData;
import bin.cnpcobj.model.ObjConfig;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import noppes.npcs.api.wrapper.BlockScriptedWrapper;
import noppes.npcs.api.wrapper.ItemScriptedWrapper;
import noppes.npcs.blocks.tiles.TileScripted;
import noppes.npcs.client.renderer.blocks.BlockScriptedRenderer;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class ScriptedObjTest {

    @Test
    void scriptedBlockCarriesItsConfigAndScriptsChangeIt() throws Throwable {
        TileScripted tile = new TileScripted();
        BlockScriptedWrapper wrapper = new BlockScriptedWrapper(tile);
        call(wrapper, "setObjModel", SHAPE);
        // Setting a model alone must flag the tile for a client update, before any other setter
        // runs.
        assertTrue(tile.needsClientUpdate);
        call(wrapper, "setObjMtl", "testmod:models/shape.mtl");
        call(wrapper, "setObjTexture", "testmod:models/wood.png");
        // Scale and rotation take x, y, z in that order, so the Y getter returns the middle
        // argument (2) and the Z getter the last (30).
        call(wrapper, "setObjScale", 1f, 2f, 3f);
        call(wrapper, "setObjRotation", 10f, 20f, 30f);
        call(wrapper, "setObjCullBackface", false);
        assertEquals(2f, call(wrapper, "getObjScaleY"));
        assertEquals(30f, call(wrapper, "getObjRotationZ"));
        // The tile's own sign text goes into the same display NBT, so the reload below also proves
        // the config does not displace it.
        tile.text1.text = "sign";

        TileScripted loaded = new TileScripted();
        loaded.setDisplayNBT(tile.getDisplayNBT(new CompoundTag()));
        assertEquals("sign", loaded.text1.text);
        // The cast relies on TileScripted implementing IObjHolder at run time.
        ObjConfig cfg = ((IObjHolder) loaded).getObjConfig();
        assertEquals(SHAPE, cfg.objPath);
        assertEquals("testmod:models/wood.png", cfg.texturePath);
        assertFalse(cfg.cullBackface);

        // The flag is cleared first so the next assertion proves clearObjModel sets it itself.
        tile.needsClientUpdate = false;
        call(wrapper, "clearObjModel");
        assertTrue(tile.needsClientUpdate);
        assertEquals("", call(wrapper, "getObjModel"));
        loaded.setDisplayNBT(tile.getDisplayNBT(new CompoundTag()));
        // cfg was fetched before this reload, so the check passes only if loading updates the
        // holder's existing config object in place.
        assertFalse(cfg.hasModel());
    }

    @Test
    void scriptedBlockDrawsObjAtCentreThenItsTexts() {
        TileScripted tile = new TileScripted();
        ((IObjHolder) tile).getObjConfig().copyFrom(TestSupport.shape());
        tile.text1.text = "top";
        tile.text4.text = "side";
        BlockScriptedRenderer renderer = new BlockScriptedRenderer();

        List<MultiBufferSource.Vertex> drawn = render(renderer, tile);
        // Texts are checked through renderer.drawnTexts, in order top then side. No default render
        // may run while a model is set.
        assertEquals(9, drawn.size());
        assertEquals(new Vector3f(0.5f, 0.5f, 0.5f), drawn.get(0).pos());
        assertEquals(List.of("top", "side"), renderer.drawnTexts);
        assertEquals(0, renderer.defaultRenders);

        renderer.modelOverridden = true;
        assertTrue(render(renderer, tile).isEmpty());
        renderer.modelOverridden = false;
        assertTrue(render(renderer, new TileScripted()).isEmpty());
        // Both the overridden render and the model-less tile fall back to the default render, so
        // the count goes from 0 to 2.
        assertEquals(2, renderer.defaultRenders);
    }

    @Test
    void scriptedItemCarriesItsConfigAndScriptsChangeIt() throws Throwable {
        ItemScriptedWrapper item = new ItemScriptedWrapper(new ItemStack("customnpcs:scripted_item", 1));
        call(item, "setObjModel", SHAPE);
        assertTrue(item.updateClient);
        call(item, "setObjOffset", 1f, 2f, 3f);
        call(item, "setObjGuiOffset", 4f, 5f);
        call(item, "setObjGuiScale", 6f, 7f);
        // The four-argument form sets showVanillaArmor to its last argument, here false. The
        // three-argument form below sets it back to true.
        call(item, "setObjArmorOffset", 0f, 1f, 0f, false);
        assertEquals(false, call(item, "getObjShowVanillaArmor"));
        call(item, "setObjArmorOffset", 0f, 2f, 0f);
        assertEquals(true, call(item, "getObjShowVanillaArmor"));
        call(item, "setObjShowVanillaArmor", false);
        // The item's own texture is set so the reload shows that the config does not displace it.
        item.texture = "customnpcs:item/ring";

        ItemScriptedWrapper loaded = new ItemScriptedWrapper(new ItemStack("customnpcs:scripted_item", 1));
        loaded.setMCNbt(item.getMCNbt());
        assertEquals("customnpcs:item/ring", loaded.texture);
        assertEquals(SHAPE, call(loaded, "getObjModel"));
        // Y values after reload: offset 2 from (1, 2, 3), GUI scale 7 from (6, 7), and armor
        // offset 2 from the later three-argument call.
        assertEquals(2f, call(loaded, "getObjOffsetY"));
        assertEquals(7f, call(loaded, "getObjGuiScaleY"));
        assertEquals(2f, call(loaded, "getObjArmorOffsetY"));
        // false comes from the explicit setObjShowVanillaArmor call, which ran after the
        // three-argument offset reset it to true.
        assertEquals(false, call(loaded, "getObjShowVanillaArmor"));

        // Reset so the next assertion proves clearObjModel sets updateClient itself.
        item.updateClient = false;
        call(item, "clearObjModel");
        assertTrue(item.updateClient);
        loaded.setMCNbt(item.getMCNbt());
        assertEquals("", call(loaded, "getObjModel"));
    }

    @Test
    void scriptedItemStackDrawsItsWrapperObjUnlessItsOwnTagHasOne() throws Throwable {
        ItemStack stack = new ItemStack("customnpcs:scripted_item", 1);
        ItemScriptedWrapper item = new ItemScriptedWrapper(stack);
        call(item, "setObjModel", SHAPE);
        call(item, "setObjTexture", "testmod:models/wrapper.png");
        ItemRenderer renderer = new ItemRenderer();
        // With nothing in the stack's tag, the renderer falls back to the wrapper's config, so the
        // wrapper texture is drawn.
        assertEquals(new ResourceLocation("testmod:models/wrapper.png"), texture(renderer, stack));

        ObjConfig own = TestSupport.shape();
        own.texturePath = "testmod:models/tag.png";
        // ObjItemData.write puts a config in the stack's own tag, and that config then takes
        // precedence over the wrapper's.
        ObjItemData.write(stack, own);
        assertEquals(new ResourceLocation("testmod:models/tag.png"), texture(renderer, stack));
        // Neither render fell back to the default item render.
        assertTrue(renderer.defaultRenders.isEmpty());
    }

    /**
     * Renders the stack in the GROUND context and returns the texture of the first vertex's render
     * type. If nothing is drawn, get(0) throws IndexOutOfBoundsException.
     */
    private static ResourceLocation texture(ItemRenderer renderer, ItemStack stack) {
        MultiBufferSource.BufferSource buffer = new MultiBufferSource.BufferSource();
        renderer.m_115143_(stack, ItemDisplayContext.GROUND, false, new PoseStack(), buffer, 0, 0, null);
        return buffer.vertices.get(0).type().state.texture;
    }

    /**
     * Renders the tile with partial tick 0 and both trailing ints 0, and returns the vertices in
     * draw order.
     */
    private static List<MultiBufferSource.Vertex> render(BlockScriptedRenderer renderer, TileScripted tile) {
        MultiBufferSource.BufferSource buffer = new MultiBufferSource.BufferSource();
        renderer.render(tile, 0f, new PoseStack(), buffer, 0, 0);
        return buffer.vertices;
    }
}
