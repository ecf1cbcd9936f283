package bin.cnpcobj.mixin.impl;

import bin.cnpcobj.client.ObjRenderer;
import bin.cnpcobj.item.ObjItemData;
import bin.cnpcobj.model.ObjConfig;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import noppes.npcs.api.wrapper.ItemStackWrapper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Renders the OBJ mesh of OBJ-tagged item stacks in place of their baked
 * model.
 *
 * <p>The OBJ data can come from either:
 * <ol>
 *   <li>The stack's own NBT ({@code CnpcObjModel}, see {@link ObjItemData}).</li>
 *   <li>An attached {@link ItemStackWrapper} carrying an OBJ config.</li>
 * </ol>
 * The NBT data takes precedence.</p>
 *
 * <p>Cancels the call <em>before</em> any baked-model logic runs.</p>
 */
@Mixin(ItemRenderer.class)
public class MixinItemRendererObj {

    @Inject(method = "render(Lnet/minecraft/world/item/ItemStack;"
                + "Lnet/minecraft/world/item/ItemDisplayContext;"
                + "ZLcom/mojang/blaze3d/vertex/PoseStack;"
                + "Lnet/minecraft/client/renderer/MultiBufferSource;"
                + "II"
                + "Lnet/minecraft/client/resources/model/BakedModel;)V",
            at = @At("HEAD"),
            cancellable = true)
    private void cnpcobj$render(ItemStack stack, ItemDisplayContext ctx, boolean leftHand,
                                PoseStack pose, MultiBufferSource buffer,
                                int light, int overlay, BakedModel model, CallbackInfo ci) {
        ObjConfig cfg = ObjItemData.resolve(stack);
        if (cfg == null || !cfg.hasModel()) return;

        pose.m_85836_();
        // The baked model's display transform is applied first, so hand, ground and frame
        // placement match vanilla.
        if (model != null) model.applyTransform(ctx, pose, leftHand);
        // Moves the origin from the item centre to its corner, as the baked-model path does.
        pose.m_252880_(-0.5f, -0.5f, -0.5f);

        // In the GUI only X and Y offset and scale apply, with Z scale held at 1; elsewhere the
        // three-axis offset is used.
        if (ctx == ItemDisplayContext.GUI) {
            pose.m_252880_(cfg.guiOffsetX, cfg.guiOffsetY, 0.0F);
            pose.m_85841_(cfg.guiScaleX, cfg.guiScaleY, 1.0F);
        } else {
            pose.m_252880_(cfg.offsetX, cfg.offsetY, cfg.offsetZ);
        }

        ObjRenderer.render(cfg, pose, buffer, light, overlay);
        pose.m_85849_();

        // Cancelling at HEAD means no baked-model logic runs for OBJ stacks.
        ci.cancel();
    }
}
