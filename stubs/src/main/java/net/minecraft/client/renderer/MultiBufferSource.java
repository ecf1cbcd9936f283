// Stand-in for Minecraft's MultiBufferSource: hands out a vertex buffer per RenderType.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public interface MultiBufferSource {
    /** getBuffer */
    VertexConsumer m_6299_(RenderType type);

    /** One drawn vertex: world position, texture coordinates and normal, with its RenderType. */
    record Vertex(RenderType type, Vector3f pos, float u, float v, Vector3f normal) {}

    /** Nothing is drawn on a screen here: the buffer keeps every finished vertex so a run can read it. */
    class BufferSource implements MultiBufferSource {
        public final List<Vertex> vertices = new ArrayList<>();

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            return new VertexConsumer() {
                private final Vector3f pos = new Vector3f();
                private final Vector3f normal = new Vector3f();
                private float u, v;

                public VertexConsumer m_252986_(Matrix4f m, float x, float y, float z) {
                    m.transformPosition(x, y, z, pos);
                    return this;
                }

                // Colour, overlay and light are dropped in this stub; Minecraft's buffers write
                // them into each vertex.
                public VertexConsumer m_85950_(float r, float g, float b, float a) {
                    return this;
                }

                public VertexConsumer m_7421_(float u, float v) {
                    this.u = u;
                    this.v = v;
                    return this;
                }

                public VertexConsumer m_86008_(int overlay) {
                    return this;
                }

                public VertexConsumer m_85969_(int light) {
                    return this;
                }

                public VertexConsumer m_252939_(Matrix3f m, float x, float y, float z) {
                    m.transform(x, y, z, normal);
                    return this;
                }

                public void m_5752_() {
                    vertices.add(new Vertex(type, new Vector3f(pos), u, v, new Vector3f(normal)));
                }
            };
        }
    }
}
