// Stand-in for Minecraft's RenderType: a name and a composite state whose texture and cull flag can be read back.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.resources.ResourceLocation;

public class RenderType extends RenderStateShard {
    public final CompositeState state;

    private RenderType(String name, CompositeState state) {
        super(name, null, null);
        this.state = state;
    }

    /** create (public, as Forge's access transformer makes it) */
    public static RenderType m_173215_(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
                                       boolean crumbling, boolean sort, CompositeState state) {
        // Only the name and composite state are kept here; Minecraft's render type also keeps the
        // format, mode, buffer size and sort flags.
        return new RenderType(name, state);
    }

    public static final class CompositeState {
        public final ResourceLocation texture;
        public final boolean cull;

        private CompositeState(ResourceLocation texture, boolean cull) {
            this.texture = texture;
            this.cull = cull;
        }

        /** builder */
        public static CompositeStateBuilder m_110628_() {
            return new CompositeStateBuilder();
        }

        public static final class CompositeStateBuilder {
            private ResourceLocation texture;
            private boolean cull = true;

            /** shader */
            public CompositeStateBuilder m_173292_(RenderStateShard shader) {
                // The shader is ignored in this stub, unlike Minecraft's builder, which stores it.
                return this;
            }

            /** texture */
            public CompositeStateBuilder m_173290_(RenderStateShard.TextureStateShard shard) {
                texture = shard.texture;
                return this;
            }

            /** transparency */
            public CompositeStateBuilder m_110685_(RenderStateShard shard) {
                return this;
            }

            /** cull */
            public CompositeStateBuilder m_110661_(RenderStateShard.CullStateShard shard) {
                cull = shard.cull;
                return this;
            }

            /** lightmap */
            public CompositeStateBuilder m_110671_(RenderStateShard shard) {
                return this;
            }

            /** overlay */
            public CompositeStateBuilder m_110677_(RenderStateShard shard) {
                return this;
            }

            /** createCompositeState */
            public CompositeState m_110691_(boolean outline) {
                return new CompositeState(texture, cull);
            }
        }
    }
}
