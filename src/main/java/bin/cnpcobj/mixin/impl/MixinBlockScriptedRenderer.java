/*
 * Hooks the start of CustomNPCs' scripted-block render to swap in an OBJ model. Nothing changes
 * unless the tile is an IObjHolder whose config has a model and the renderer's own overrideModel()
 * is false; in that case the default render runs as usual. When the OBJ path is taken, the model
 * is drawn from the block centre, each non-empty text plane is drawn through the renderer's
 * private drawText, and the original render is cancelled.
 */
package bin.cnpcobj.mixin.impl;

import bin.cnpcobj.client.ObjRenderer;
import bin.cnpcobj.mixin.IObjHolder;
import bin.cnpcobj.model.ObjConfig;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;

import noppes.npcs.blocks.tiles.TileScripted;
import noppes.npcs.client.renderer.blocks.BlockScriptedRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Renders the OBJ model on CustomNPCs scripted blocks that carry one, in
 * place of the default render, unless the tile overrides its model. The
 * block's text planes are still drawn.
 */
@Mixin(BlockScriptedRenderer.class)
public abstract class MixinBlockScriptedRenderer {

    /**
     * Shadow stubs bind to the target renderer's private methods; Mixin replaces the throwing
     * bodies with the real ones.
     */
    @Shadow(remap = false) private boolean overrideModel() { throw new AssertionError(); }
    @Shadow(remap = false) private void drawText(PoseStack pose,
            TileScripted.TextPlane plane,
            MultiBufferSource buffer, int light, int overlay) { throw new AssertionError(); }

    /**
     * Injecting at HEAD with cancellable lets the whole default render be skipped when an OBJ
     * model is drawn.
     */
    @Inject(method = "render(Lnoppes/npcs/blocks/tiles/TileScripted;FLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;II)V",
            at = @At("HEAD"), cancellable = true, remap = false)
    private void cnpcobj$render(TileScripted tile, float partialTicks, PoseStack pose,
                                MultiBufferSource buffer, int light, int overlay, CallbackInfo ci) {
        // Tiles without the OBJ holder interface fall through to the normal render.
        if (!(tile instanceof IObjHolder holder)) return;
        ObjConfig cfg = holder.getObjConfig();
        if (!cfg.hasModel()) return;
        // overrideModel() is checked last, so a tile that overrides its model keeps the default
        // render even when an OBJ path is set.
        if (overrideModel()) return;

        pose.m_85836_();
        // Move from the block corner to the block centre.
        pose.m_85837_(0.5, 0.5, 0.5);
        // The centre translation above is applied before the config's own transforms inside
        // ObjRenderer.
        ObjRenderer.render(cfg, pose, buffer, light, overlay);
        pose.m_85849_();

        // The original render is cancelled, so draw the text planes here.
        cnpcobj$drawAllText(tile, pose, buffer, light, overlay);
        // Cancelling has to come after the text is drawn; without it the default block model would
        // also render on top of the OBJ.
        ci.cancel();
    }

    @Unique
    private void cnpcobj$drawAllText(TileScripted tile, PoseStack pose,
                                     MultiBufferSource buffer, int light, int overlay) {
        // The six text planes are drawn in a fixed order, text1 through text6.
        cnpcobj$drawOne(tile.text1, pose, buffer, light, overlay);
        cnpcobj$drawOne(tile.text2, pose, buffer, light, overlay);
        cnpcobj$drawOne(tile.text3, pose, buffer, light, overlay);
        cnpcobj$drawOne(tile.text4, pose, buffer, light, overlay);
        cnpcobj$drawOne(tile.text5, pose, buffer, light, overlay);
        cnpcobj$drawOne(tile.text6, pose, buffer, light, overlay);
    }

    @Unique
    private void cnpcobj$drawOne(TileScripted.TextPlane plane, PoseStack pose,
                                 MultiBufferSource buffer, int light, int overlay) {
        // Null planes, planes with null text and planes with empty text are skipped, so drawText
        // only gets planes that have something to show.
        if (plane == null || plane.text == null || plane.text.isEmpty()) return;
        drawText(pose, plane, buffer, light, overlay);
    }
}
