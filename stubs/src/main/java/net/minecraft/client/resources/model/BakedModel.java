// Stand-in for Minecraft's BakedModel: only Forge's display transform hook.
package net.minecraft.client.resources.model;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.item.ItemDisplayContext;

public interface BakedModel {
    default BakedModel applyTransform(ItemDisplayContext context, PoseStack pose, boolean leftHand) {
        // Leaves the pose unchanged; Forge's default applies the model's display transform first.
        return this;
    }
}
