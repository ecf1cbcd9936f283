// Stand-in for Minecraft's HumanoidModel: the six body parts at their standing pivots.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> {
    /** head */
    public final ModelPart f_102808_ = new ModelPart(0, 0, 0);
    /** body */
    public final ModelPart f_102810_ = new ModelPart(0, 0, 0);
    /** right arm */
    public final ModelPart f_102811_ = new ModelPart(-5, 2, 0);
    /** left arm */
    public final ModelPart f_102812_ = new ModelPart(5, 2, 0);
    /** right leg */
    public final ModelPart f_102813_ = new ModelPart(-1.9F, 12, 0);
    /** left leg */
    public final ModelPart f_102814_ = new ModelPart(1.9F, 12, 0);
}
