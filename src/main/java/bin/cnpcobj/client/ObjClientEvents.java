package bin.cnpcobj.client;

import bin.cnpcobj.CnpcObj;
import bin.cnpcobj.entity.ObjEntityRegistry;

import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-side event subscriptions: entity renderer registration, OBJ armor layer hooks
 * and the resource reload listener.
 */
@Mod.EventBusSubscriber(modid = CnpcObj.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ObjClientEvents {

    private ObjClientEvents() {}

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ObjEntityRegistry.objModelEntity, ObjModelEntityRenderer::new);
    }

    @SubscribeEvent
    public static void onAddLayers(EntityRenderersEvent.AddLayers event) {
        // Add OBJ armor layer to every player skin renderer.
        for (String skin : event.getSkins()) {
            PlayerRenderer renderer = event.getSkin(skin);
            // A skin name may have no renderer; those are skipped.
            if (renderer != null) {
                renderer.m_115326_(new ObjArmorLayer<>(renderer));
            }
        }
    }

    /** Clears the mesh cache and re-scans the asset index on resource reload. */
    @SubscribeEvent
    public static void onRegisterReloadListeners(RegisterClientReloadListenersEvent event) {
        // Clearing comes before scanning so meshes parsed from old resources are not served after
        // a reload.
        event.registerReloadListener((ResourceManagerReloadListener) manager -> {
            ObjModelCache.clear();
            ObjAssetScanner.scan();
        });
    }
}
