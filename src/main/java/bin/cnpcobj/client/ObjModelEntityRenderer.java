/*
 * Renderer registered for the OBJ model entity that keeps the entity invisible: its draw override
 * is empty and its texture query returns a fixed white texture.
 */
package bin.cnpcobj.client;

import bin.cnpcobj.entity.EntityObjModel;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Client-side renderer for {@link EntityObjModel}. It draws nothing itself.
 */
@OnlyIn(Dist.CLIENT)
public class ObjModelEntityRenderer extends EntityRenderer<EntityObjModel> {

    /**
     * Built once and shared by every instance, because this renderer's empty draw never uses it.
     */
    private static final ResourceLocation EMPTY = new ResourceLocation("minecraft:textures/misc/white.png");

    public ObjModelEntityRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
    }

    @Override
    public ResourceLocation m_5478_(EntityObjModel entity) {
        return EMPTY;
    }

    /** Intentionally empty: the entity has no visual of its own. */
    @Override
    public void m_7392_(EntityObjModel entity, float entityYaw, float partialTicks,
                        PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
    }
}
