package bin.cnpcobj.client;

import bin.cnpcobj.CnpcObj;
import bin.cnpcobj.model.ObjAssetIndex;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import noppes.npcs.shared.client.util.AssetsFinder;

/**
 * Scans the asset directories via the CustomNPCs {@code AssetsFinder} API at
 * resource-reload time and stores the results in {@link ObjAssetIndex}.
 */
@OnlyIn(Dist.CLIENT)
public final class ObjAssetScanner {

    private ObjAssetScanner() {}

    /** Scans {@code assets/<ns>/models/...} for {@code .obj}, {@code .mtl} and {@code .png}. */
    public static void scan() {
        List<String> objs = find(".obj");
        List<String> mtls = find(".mtl");
        List<String> pngs = find(".png");
        // All three lists are replaced together, so the index never mixes results from two scans.
        ObjAssetIndex.set(objs, mtls, pngs);
        CnpcObj.LOGGER.debug("OBJ asset index: {} obj, {} mtl, {} png",
                objs.size(), mtls.size(), pngs.size());
    }

    /**
     * Never returns null; a failed scan yields an empty list so the index is still set.
     */
    private static List<String> find(String ext) {
        List<String> out = new ArrayList<>();
        try {
            // Each entry is stored as a "namespace:path" string.
            for (ResourceLocation rl : AssetsFinder.find("models", ext)) out.add(rl.toString());
        } catch (Exception e) {
            CnpcObj.LOGGER.warn("Failed to scan {} files", ext, e);
        }
        return out;
    }
}
