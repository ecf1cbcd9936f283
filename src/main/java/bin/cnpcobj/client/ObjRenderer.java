package bin.cnpcobj.client;

import bin.cnpcobj.model.ObjConfig;
import bin.cnpcobj.model.ObjMesh;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

/**
 * Rendering pipeline for OBJ models. Handles texture selection, mesh drawing, and
 * per-config transforms (rotation, scale). Outputs into a
 * {@link VertexConsumer} for the active render type.
 */
@OnlyIn(Dist.CLIENT)
public final class ObjRenderer {

    private static final ResourceLocation FALLBACK_TEXTURE =
            new ResourceLocation("minecraft:textures/misc/white.png");

    private ObjRenderer() {}

    /**
     * Draws the OBJ model described by {@code cfg}. Assumes the PoseStack is positioned
     * in the owner's local coordinate space.
     */
    public static void render(ObjConfig cfg, PoseStack stack, MultiBufferSource buffers, int packedLight, int packedOverlay) {
        ObjMesh mesh = ObjModelCache.get(cfg);
        // A missing or empty mesh draws nothing and leaves the stack untouched.
        if (mesh == null || mesh.isEmpty()) return;

        // Save matrix so we can undo every transform afterwards.
        stack.m_85836_();
        try {
            applyTransform(cfg, mesh, stack);
            draw(mesh, cfg, stack, buffers, packedLight, packedOverlay, 1f, 1f, 1f, 1f);
        } finally {
            stack.m_85849_();
        }
    }

    /**
     * Overload that lets the caller tint the model with the given RGBA color.
     */
    public static void render(ObjConfig cfg, PoseStack stack, MultiBufferSource buffers, int packedLight, int packedOverlay,
                              float r, float g, float b, float a) {
        ObjMesh mesh = ObjModelCache.get(cfg);
        if (mesh == null || mesh.isEmpty()) return;
        stack.m_85836_();
        try {
            applyTransform(cfg, mesh, stack);
            draw(mesh, cfg, stack, buffers, packedLight, packedOverlay, r, g, b, a);
        } finally {
            stack.m_85849_();
        }
    }

    /**
     * Applies the same transform stack that {@link #render(ObjConfig, PoseStack, MultiBufferSource, int, int)}
     * applies, without re-fetching the mesh.
     */
    public static void applyTransform(ObjConfig cfg, ObjMesh mesh, PoseStack stack) {
        // Bounding-box centre, e.g. minX -1 and maxX 3 give cx 1.
        float cx = (mesh.minX + mesh.maxX) * 0.5f;
        float cy = (mesh.minY + mesh.maxY) * 0.5f;
        float cz = (mesh.minZ + mesh.maxZ) * 0.5f;

        // Pivot around the mesh centre so rotation/scale happen around it.
        stack.m_252880_(cx, cy, cz);

        // Apply rotations before scaling so they affect the axes spatially.
        if (cfg.rotationY != 0f)
            stack.m_252781_(new Quaternionf().rotationY((float) Math.toRadians(cfg.rotationY)));
        if (cfg.rotationX != 0f)
            stack.m_252781_(new Quaternionf().rotationX((float) Math.toRadians(cfg.rotationX)));
        if (cfg.rotationZ != 0f)
            stack.m_252781_(new Quaternionf().rotationZ((float) Math.toRadians(cfg.rotationZ)));

        // Scale of 0 on any axis flattens the model to a plane; negative values mirror it.
        stack.m_85841_(cfg.scaleX, cfg.scaleY, cfg.scaleZ);

        // Move centre back to origin frame.
        stack.m_252880_(-cx, -cy, -cz);
    }

    private static void draw(ObjMesh mesh, ObjConfig cfg, PoseStack stack, MultiBufferSource buffers,
                             int packedLight, int packedOverlay,
                             float r, float g, float b, float a) {
        // Use the texture that came from the OBJ/MTL or the config override.
        ResourceLocation tex = resolveTexture(cfg, mesh);
        // Mesh data must be laid out as triangles to match the TRIANGLES mode of this render type.
        VertexConsumer vc = buffers.m_6299_(ObjRenderTypes.obj(tex, cfg.cullBackface));

        PoseStack.Pose last = stack.m_85850_();
        Matrix4f posMatrix = last.m_252922_();
        Matrix3f normMatrix = last.m_252943_();

        float[] d = mesh.data;
        // Reads triangleCount × 3 × 8 floats; data shorter than that throws out of bounds.
        int vertexCount = mesh.triangleCount * 3;
        for (int i = 0; i < vertexCount; i++) {
            // 8 floats per vertex: position (3), uv (2), normal (3).
            int off = i * 8;
            vc.m_252986_(posMatrix, d[off], d[off + 1], d[off + 2])
              .m_85950_(r, g, b, a)
              .m_7421_(d[off + 3], d[off + 4])
              .m_86008_(packedOverlay)
              .m_85969_(packedLight)
              .m_252939_(normMatrix, d[off + 5], d[off + 6], d[off + 7])
              .m_5752_();
        }
    }

    /**
     * Texture resolution priority:
     *   1. Explicit {@code cfg.texturePath} override
     *   2. {@code mesh.texture} loaded with the mesh
     *   3. Plain white fallback so the model is at least visible
     */
    private static ResourceLocation resolveTexture(ObjConfig cfg, ObjMesh mesh) {
        // An override that does not parse falls through to the mesh texture instead of failing.
        if (cfg.texturePath != null && !cfg.texturePath.isEmpty()) {
            ResourceLocation override = ResourceLocation.m_135820_(cfg.texturePath);
            if (override != null) return override;
        }
        if (mesh.texture != null) return mesh.texture;
        return FALLBACK_TEXTURE;
    }

    /**
     * Packed value for no damage flash or white overlay, usable as packedOverlay.
     */
    public static int noOverlay() {
        return OverlayTexture.f_118083_;
    }
}
