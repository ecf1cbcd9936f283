package bin.cnpcobj.mixin.impl;

import bin.cnpcobj.client.ObjArmorLayer;
import bin.cnpcobj.client.ObjRenderer;
import bin.cnpcobj.entity.EntityObjModel;
import bin.cnpcobj.mixin.IObjDisplay;
import bin.cnpcobj.model.ObjConfig;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.network.chat.Component;

import noppes.npcs.client.renderer.RenderCustomNpc;
import noppes.npcs.client.renderer.RenderNPCInterface;
import noppes.npcs.entity.EntityCustomNpc;

import org.joml.Quaternionf;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin for {@link RenderCustomNpc} — overrides the render pass
 * when the NPC uses {@link EntityObjModel}.
 *
 * <p>When the NPC is using the OBJ model type (i.e. the entity's
 * model data is an EntityObjModel) and its display holds an OBJ config,
 * this injection:
 * <ol>
 *   <li>Renders the OBJ model via {@link ObjRenderer}, if one is configured.</li>
 *   <li>Renders the default nameplate via {@code renderNameTag}.</li>
 *   <li>Cancels the default rendering pass.</li>
 * </ol>
 *
 * <p>Otherwise the default rendering proceeds.
 */
@Mixin(RenderCustomNpc.class)
public abstract class MixinRenderCustomNpcObj {

    /**
     * Shadowed so the NPC's humanoid model can be passed to the armor layer.
     */
    @Shadow(remap = false)
    public HumanoidModel npcmodel;

    /**
     * Adds the ObjArmorLayer to the RenderCustomNpc render stack
     * so OBJ armor renders for custom humanoid NPCs.
     */
    @Inject(method = "<init>", at = @At("RETURN"), remap = false)
    private void cnpcobj$addArmorLayer(CallbackInfo ci) {
        ((RenderCustomNpc) (Object) this)
                .m_115326_(new ObjArmorLayer<>((RenderLayerParent) (Object) this));
    }

    /**
     * Injected at HEAD and cancellable so the whole default render can be replaced.
     */
    @Inject(
        method = "render(Lnoppes/npcs/entity/EntityCustomNpc;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V",
        at = @At("HEAD"),
        cancellable = true,
        remap = false
    )
    private void cnpcobj$render(
            EntityCustomNpc npc,
            float entityYaw,
            float partialTicks,
            PoseStack pose,
            MultiBufferSource buffer,
            int light,
            CallbackInfo ci) {

        // Only intercept if the entity is using the OBJ model data
        if (!(npc.modelData.getEntity(npc) instanceof EntityObjModel)) return;

        // Only intercept if the display carries an OBJ config
        if (!(npc.display instanceof IObjDisplay o)) return;

        // Only render OBJ model if configured
        ObjConfig cfg = o.getObjConfig();
        // Without a model the pass is still cancelled, so such an NPC shows only its nameplate.
        if (cfg.hasModel()) {
            // Push/pop keeps the scale and rotation from leaking into the nameplate render below.
            pose.m_85836_();

            // Scale by the NPC's display size
            float size = npc.display.getSize() / 5.0f;
            // A display size of 5 gives scale 1.0; size 10 doubles the model.
            pose.m_85841_(size, size, size);

            // Turn the model to face along the NPC's yaw
            pose.m_252781_(new Quaternionf().rotationY((float) Math.toRadians(180 - entityYaw)));

            // No overlay tint is applied to the OBJ model.
            ObjRenderer.render(cfg, pose, buffer, light, OverlayTexture.f_118083_);

            // Render OBJ armor on top of the main model (shares pose already rotated)
            ObjArmorLayer.renderArmor(pose, buffer, light, npc, npcmodel);

            // Must match the push above or the caller's pose stack is left unbalanced.
            pose.m_85849_();
        }

        // Render default name tag from the parent renderer
        // An empty component is passed; the name shown comes from the NPC itself.
        ((RenderNPCInterface) (Object) this).renderNameTag(npc, Component.m_237119_(), pose, buffer, light);

        // Cancel default rendering
        ci.cancel();
    }
}
