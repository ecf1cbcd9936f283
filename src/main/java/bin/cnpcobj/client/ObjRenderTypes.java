/*
 * Supplies the RenderType that ObjRenderer.draw writes vertices into, building one per texture and
 * cull flag pair and reusing it afterwards.
 */
package bin.cnpcobj.client;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/** Custom RenderType factory — keeps OBJ models textured, optionally culled, and lit. */
@OnlyIn(Dist.CLIENT)
public final class ObjRenderTypes extends RenderStateShard {
    /**
     * Keys join the texture and the flag, e.g. "minecraft:textures/misc/white.png|false", so a
     * texture drawn both culled and unculled gets two entries.
     */
    private static final Map<String, RenderType> CACHE = new HashMap<>();

    /**
     * Private; extending RenderStateShard is what lets create read the inherited shard constants.
     */
    private ObjRenderTypes() { super("cnpcobj_unused", null, null); }

    public static RenderType obj(ResourceLocation texture, boolean cull) {
        return CACHE.computeIfAbsent(texture + "|" + cull, k -> create(texture, cull));
    }

    private static RenderType create(ResourceLocation tex, boolean cull) {
        RenderType.CompositeState state = RenderType.CompositeState.m_110628_()
                .m_173292_(f_173114_)
                .m_173290_(new RenderStateShard.TextureStateShard(tex, false, false))
                .m_110685_(f_110134_)
                .m_110661_(cull ? f_110158_ : f_110110_)
                .m_110671_(f_110152_)
                .m_110677_(f_110154_)
                .m_110691_(true);
        // TRIANGLES matches draw emitting three vertices per triangle; the name reflects only the
        // cull flag, so types for different textures share a name.
        return RenderType.m_173215_(
                "cnpcobj_" + (cull ? "cull" : "nocull"),
                DefaultVertexFormat.f_85812_,
                VertexFormat.Mode.TRIANGLES,
                256, true, false, state);
    }
}
