// Stand-in for the NPC host mod's EntityCustomNpc: an NPC drawn as the entity its model data names.
package noppes.npcs.entity;

import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.level.Level;

import noppes.npcs.entity.data.ModelData;

public class EntityCustomNpc extends EntityNPCInterface {
    public static final EntityType<EntityCustomNpc> TYPE = EntityType.Builder.<EntityCustomNpc>m_20704_(
            EntityCustomNpc::new, null).m_20699_(0.6F, 1.95F).m_20712_("customnpcs:customnpc");

    public ModelData modelData = new ModelData();

    public EntityCustomNpc(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    public EntityCustomNpc(Level level) {
        this(TYPE, level);
    }

    /** getDimensions: the type's size scaled by the display size (5 is normal). */
    @Override
    public EntityDimensions m_6972_(Pose pose) {
        EntityDimensions base = super.m_6972_(pose);
        float scale = display.getSize() / 5f;
        return new EntityDimensions(base.width * scale, base.height * scale, false);
    }
}
