/*
 * Draws OBJ models over a humanoid entity's worn armor. Each frame the render override hands the
 * parent model to renderArmor, which walks the four armor slots. For each slot, renderSlot
 * resolves the stack's config through ObjItemData and draws the mesh once per given model part via
 * ObjRenderer, which fetches the cached mesh. Every part's pose changes are pushed and popped, so
 * they never leak into the next part or the parent renderer.
 */
package bin.cnpcobj.client;

import bin.cnpcobj.CnpcObj;
import bin.cnpcobj.item.ObjItemData;
import bin.cnpcobj.model.ObjConfig;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Renders OBJ models on the wearable armor slots (head/chest/legs/feet) based on
 * the {@link ObjConfig} resolved for the worn stack (its NBT, else its scripted item wrapper).
 */
@OnlyIn(Dist.CLIENT)
public class ObjArmorLayer<T extends LivingEntity, M extends HumanoidModel<T>> extends RenderLayer<T, M> {

    public ObjArmorLayer(RenderLayerParent<T, M> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                        T entity, float limbSwing, float limbSwingAmount, float partialTick,
                        float ageInTicks, float netHeadYaw, float headPitch) {
        // Passes the parent renderer's model so the OBJ follows that model's current part poses.
        renderArmor(poseStack, buffer, packedLight, entity, m_117386_());
    }

    /** Renders OBJ geometry as armor, keyed by the equipped item's slot. */
    public static <T extends LivingEntity> void renderArmor(PoseStack poseStack, MultiBufferSource buffer,
                                             int packedLight, T entity, HumanoidModel<T> model) {
        renderSlot(poseStack, buffer, packedLight, entity, EquipmentSlot.HEAD, model.f_102808_);
        // The chest slot passes three parts, so the same mesh is drawn three times, once in each
        // part's frame; legs and feet pass the same two parts.
        renderSlot(poseStack, buffer, packedLight, entity, EquipmentSlot.CHEST, model.f_102810_, model.f_102811_, model.f_102812_);
        renderSlot(poseStack, buffer, packedLight, entity, EquipmentSlot.LEGS, model.f_102813_, model.f_102814_);
        renderSlot(poseStack, buffer, packedLight, entity, EquipmentSlot.FEET, model.f_102813_, model.f_102814_);
    }

    private static <T extends LivingEntity> void renderSlot(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                                               T entity, EquipmentSlot slot, ModelPart... parts) {
        ItemStack stack = entity.m_6844_(slot);
        ObjConfig config = ObjItemData.resolve(stack);
        if (config == null || !config.hasModel()) return;

        try {
            // Each part gets its own push and pop, so one part's transform and offset are not
            // stacked onto the next.
            for (ModelPart part : parts) {
                poseStack.m_85836_();
                try {
                    part.m_104299_(poseStack);
                    // The offset is applied after the part transform, so it is measured in that
                    // part's local frame.
                    poseStack.m_252880_(config.armorOffsetX, config.armorOffsetY, config.armorOffsetZ);
                    ObjRenderer.render(config, poseStack, buffer, packedLight, OverlayTexture.f_118083_);
                } finally {
                    poseStack.m_85849_();
                }
            }
        } catch (Exception e) {
            // A failure stops only the remaining parts of this slot; the other slots are separate
            // calls and still draw.
            CnpcObj.LOGGER.warn("OBJ armor render failed for slot {}", slot, e);
        }
    }
}
