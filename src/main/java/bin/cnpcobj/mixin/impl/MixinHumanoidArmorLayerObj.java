/*
 * Cancels HumanoidArmorLayer.renderArmorPiece at its start for any slot whose stack resolves to an
 * OBJ config with showVanillaArmor false. Stacks without a config, or with the flag true, run the
 * vanilla method unchanged.
 */
package bin.cnpcobj.mixin.impl;

import bin.cnpcobj.item.ObjItemData;
import bin.cnpcobj.model.ObjConfig;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hides the vanilla armor piece of a slot whose worn stack carries an OBJ config with
 * {@code showVanillaArmor} false; the OBJ piece is drawn by ObjArmorLayer instead.
 */
@Mixin(HumanoidArmorLayer.class)
public class MixinHumanoidArmorLayerObj {

    /**
     * The descriptor must match the target's parameters exactly, the int "I" being the light
     * value; injecting at HEAD with cancellable lets the callback skip the whole vanilla body.
     */
    @Inject(method = "renderArmorPiece(Lcom/mojang/blaze3d/vertex/PoseStack;"
                + "Lnet/minecraft/client/renderer/MultiBufferSource;"
                + "Lnet/minecraft/world/entity/LivingEntity;"
                + "Lnet/minecraft/world/entity/EquipmentSlot;"
                + "I"
                + "Lnet/minecraft/client/model/HumanoidModel;)V",
            at = @At("HEAD"),
            cancellable = true)
    private void cnpcobj$hideVanillaArmor(PoseStack pose, MultiBufferSource buffer, LivingEntity entity,
                                          EquipmentSlot slot, int light, HumanoidModel<?> model, CallbackInfo ci) {
        ObjConfig cfg = ObjItemData.resolve(entity.m_6844_(slot));
        // A null config means the stack carries no OBJ data, so its vanilla armor is drawn as
        // before.
        if (cfg != null && !cfg.showVanillaArmor) ci.cancel();
    }
}
