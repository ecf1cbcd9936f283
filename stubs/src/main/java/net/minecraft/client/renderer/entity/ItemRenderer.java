// Stand-in for Minecraft's ItemRenderer: its default item render only records that it ran.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemRenderer {
    /** Stacks that went through the default (baked model) render. */
    public final List<ItemStack> defaultRenders = new ArrayList<>();

    /** render */
    public void m_115143_(ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack pose,
                          MultiBufferSource buffer, int light, int overlay, BakedModel model) {
        // Nothing is drawn; Minecraft renders the baked model here.
        defaultRenders.add(stack);
    }
}
