package bin.cnpcobj.mixin.impl;

import bin.cnpcobj.entity.EntityObjModel;
import bin.cnpcobj.mixin.IObjDisplay;
import bin.cnpcobj.model.ObjConfig;

import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.Pose;

import noppes.npcs.entity.EntityCustomNpc;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Sets the hitbox of an OBJ-model NPC to the explicit
 * {@code hitboxWidth} / {@code hitboxHeight} stored in its ObjConfig, when
 * both are positive.
 */
@Mixin(EntityCustomNpc.class)
public abstract class MixinEntityCustomNpcHitbox {

    @Inject(method = "getDimensions(Lnet/minecraft/world/entity/Pose;)Lnet/minecraft/world/entity/EntityDimensions;",
            at = @At("HEAD"),
            cancellable = true)
    private void cnpcobj$dimensions(Pose pose, CallbackInfoReturnable<EntityDimensions> cir) {
        EntityCustomNpc self = (EntityCustomNpc) (Object) this;
        // CNPC data may be missing early in construction, so the default size is used then.
        if (self.modelData == null || self.display == null) return;
        if (!(self.modelData.getEntity(self) instanceof EntityObjModel)) return;
        if (!(self.display instanceof IObjDisplay d)) return;

        ObjConfig cfg = d.getObjConfig();
        // Both sizes must be positive; a zero or negative value keeps CNPC's own dimensions.
        if (!cfg.hasModel() || cfg.hitboxWidth <= 0 || cfg.hitboxHeight <= 0) return;

        // A hitbox state of 1 leaves CNPC's own dimensions in place.
        if (self.display.getHitboxState() == 1) return;

        float width = cfg.hitboxWidth;
        float height = cfg.hitboxHeight;

        // Raise the level's max entity radius so collision searches cover this width.
        if (width / 2.0F > self.m_9236_().getMaxEntityRadius()) {
            // Collision searches only scan as far as the max radius, so a width of 6 needs at
            // least 3.
            self.m_9236_().increaseMaxEntityRadius(width / 2.0F);
        }

        // Non-fixed dimensions, so the size scales with the entity.
        cir.setReturnValue(new EntityDimensions(width, height, false));
    }
}
