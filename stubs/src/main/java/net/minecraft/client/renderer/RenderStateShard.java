// Stand-in for Minecraft's RenderStateShard: named pieces of render state (no GPU here).
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class RenderStateShard {
    public final String name;

    /**
     * The setup and clear actions are dropped in this stub, while Minecraft keeps them and runs
     * them when the state is set up and cleared.
     */
    public RenderStateShard(String name, Runnable setup, Runnable clear) {
        this.name = name;
    }

    /** the entity shader */
    protected static final RenderStateShard f_173114_ = new RenderStateShard("entity_shader", null, null);
    /** translucent transparency */
    protected static final RenderStateShard f_110134_ = new RenderStateShard("translucent_transparency", null, null);
    /** CULL */
    protected static final CullStateShard f_110158_ = new CullStateShard(true);
    /** NO_CULL */
    protected static final CullStateShard f_110110_ = new CullStateShard(false);
    /** LIGHTMAP */
    protected static final RenderStateShard f_110152_ = new RenderStateShard("lightmap", null, null);
    /** OVERLAY */
    protected static final RenderStateShard f_110154_ = new RenderStateShard("overlay", null, null);

    public static class CullStateShard extends RenderStateShard {
        public final boolean cull;

        public CullStateShard(boolean cull) {
            super("cull", null, null);
            this.cull = cull;
        }
    }

    public static class TextureStateShard extends RenderStateShard {
        public final ResourceLocation texture;

        public TextureStateShard(ResourceLocation texture, boolean blur, boolean mipmap) {
            super("texture", null, null);
            this.texture = texture;
        }
    }
}
