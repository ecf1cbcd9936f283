/*
 * Starts the mod through HostExample as the game loader would, then checks what loading left
 * behind: the mod instance, the OBJ model entity type with its attribute, its renderer, the armor
 * layer on each skin renderer, the asset index filled by the reload listener and the cnpcobj
 * command.
 */
package bin.cnpcobj;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import bin.cnpcobj.client.ObjArmorLayer;
import bin.cnpcobj.client.ObjModelEntityRenderer;
import bin.cnpcobj.entity.ObjEntityRegistry;
import bin.cnpcobj.model.ObjAssetIndex;

import java.util.List;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.fml.HostExample;

import org.junit.jupiter.api.Test;

/** The host loads the mod as the game does (the README's start). */
class ModLoadingTest {

    @Test
    void hostLoadsTheMod() throws Exception {
        // Empties the index first, so the later lookups can only pass if loading itself refilled
        // it.
        ObjAssetIndex.set(List.of(), List.of(), List.of());
        HostExample host = new HostExample();
        host.load();

        assertInstanceOf(CnpcObj.class, host.mods.get(0));
        assertNotNull(ObjEntityRegistry.objModelEntity);
        assertEquals(ObjEntityRegistry.objModelEntity, host.entityTypes.getValue(ObjEntityRegistry.ID));
        // The entity's registered attribute f_22279_ must hold 0.0.
        assertEquals(0.0, host.attributes.attributes.get(ObjEntityRegistry.objModelEntity).values.get(Attributes.f_22279_));
        assertInstanceOf(ObjModelEntityRenderer.class, host.renderers.providers.get(ObjEntityRegistry.objModelEntity)
                .create(new EntityRendererProvider.Context()));
        // Every player skin renderer the host built must carry an ObjArmorLayer.
        host.skins.values().forEach(r -> assertTrue(r.layers.stream().anyMatch(l -> l instanceof ObjArmorLayer)));

        // The reload listener indexed the test assets.
        assertEquals(List.of("testmod:models/shape.obj"), ObjAssetIndex.get(".obj"));
        assertEquals(List.of("testmod:models/shape.mtl"), ObjAssetIndex.get(".mtl"));
        assertEquals(List.of("testmod:models/wood.png"), ObjAssetIndex.get(".png"));
        // A missing literal becomes null through orElse, which assertNotNull then reports.
        assertNotNull(host.commands.getRoot().getChildren().stream()
                .filter(n -> n.getName().equals("cnpcobj")).findFirst().orElse(null));
    }
}
