// Stand-in for Minecraft's HumanoidArmorLayer: draws the vanilla armor piece of each armor slot through
// renderArmorPiece; nothing is drawn here, each piece is recorded.
package net.minecraft.client.renderer.entity.layers;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidArmorLayer<T extends LivingEntity, M extends HumanoidModel<T>, A extends HumanoidModel<T>>
        extends RenderLayer<T, M> {
    private final A innerModel;
    private final A outerModel;
    /** The slots whose vanilla piece was drawn. */
    public final List<EquipmentSlot> drawnPieces = new ArrayList<>();

    public HumanoidArmorLayer(RenderLayerParent<T, M> parent, A innerModel, A outerModel) {
        super(parent);
        this.innerModel = innerModel;
        this.outerModel = outerModel;
    }

    @Override
    public void m_6494_(PoseStack pose, MultiBufferSource buffer, int light, T entity, float limbSwing,
                        float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        m_117118_(pose, buffer, entity, EquipmentSlot.CHEST, light, outerModel);
        m_117118_(pose, buffer, entity, EquipmentSlot.LEGS, light, innerModel);
        m_117118_(pose, buffer, entity, EquipmentSlot.FEET, light, outerModel);
        m_117118_(pose, buffer, entity, EquipmentSlot.HEAD, light, outerModel);
    }

    /** renderArmorPiece */
    private void m_117118_(PoseStack pose, MultiBufferSource buffer, T entity, EquipmentSlot slot, int light,
                           A model) {
        // Any non-empty stack counts here, but Minecraft draws a piece only for an armor item of
        // that slot.
        if (!entity.m_6844_(slot).m_41619_()) drawnPieces.add(slot);
    }
}
