package bin.cnpcobj.client;

import bin.cnpcobj.model.ObjConfig;
import bin.cnpcobj.model.ObjMesh;
import bin.cnpcobj.model.ObjParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * In-memory store of parsed {@link ObjMesh}es keyed by the config's cache key,
 * to prevent re-parsing the same OBJ every frame.
 * The cache is process-wide and cleared by {@link #clear()}.
 */
@OnlyIn(Dist.CLIENT)
public final class ObjModelCache {

    // Sentinel used to remember parse failures so we don't repeatedly hammer the loader.
    private static final ObjMesh MISSING = new ObjMesh(new float[0], 0, null, 0, 0, 0, 0, 0, 0);

    private static final Map<String, ObjMesh> CACHE = new ConcurrentHashMap<>();

    private ObjModelCache() {}

    /**
     * @return cached mesh, or {@code null} if the config has no model or it failed to load.
     */
    public static ObjMesh get(ObjConfig cfg) {
        if (cfg == null || !cfg.hasModel()) return null;
        // Parse failures are stored as MISSING, so a bad path is parsed once per reload, not every
        // frame.
        ObjMesh mesh = CACHE.computeIfAbsent(cfg.cacheKey(), key -> {
            ResourceLocation objRl = ResourceLocation.m_135820_(cfg.objPath);
            // An unparsable path is cached as missing too.
            if (objRl == null) return MISSING;
            ResourceLocation mtlRl = (cfg.mtlPath == null || cfg.mtlPath.isEmpty())
                    ? null : ResourceLocation.m_135820_(cfg.mtlPath);
            ResourceLocation tex = (cfg.texturePath == null || cfg.texturePath.isEmpty())
                    ? null : ResourceLocation.m_135820_(cfg.texturePath);

            ObjMesh parsed = ObjParser.parse(objRl, mtlRl, tex);
            return parsed == null ? MISSING : parsed;
        });
        // MISSING never escapes; callers only see a mesh or null.
        return mesh == MISSING ? null : mesh;
    }

    /**
     * Also forgets cached failures, so a fixed asset is retried after clearing.
     */
    public static void clear() {
        CACHE.clear();
    }
}
