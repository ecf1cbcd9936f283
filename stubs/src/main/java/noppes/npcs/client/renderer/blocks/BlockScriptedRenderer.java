// Stand-in for the NPC host mod's BlockScriptedRenderer: its default body and text drawing only record what ran.
package noppes.npcs.client.renderer.blocks;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;

import noppes.npcs.blocks.tiles.TileScripted;

public class BlockScriptedRenderer {
    /** Whether the block's model is overridden (in the game, by the host's own rules). */
    public boolean modelOverridden;
    public int defaultRenders;
    public final List<String> drawnTexts = new ArrayList<>();

    public void render(TileScripted tile, float partialTicks, PoseStack pose, MultiBufferSource buffer, int light,
                       int overlay) {
        defaultRenders++;
    }

    private boolean overrideModel() {
        return modelOverridden;
    }

    private void drawText(PoseStack pose, TileScripted.TextPlane plane, MultiBufferSource buffer, int light,
                          int overlay) {
        drawnTexts.add(plane.text);
    }
}
