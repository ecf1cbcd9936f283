// Stand-in for the NPC host mod's ModelData: which registered entity type an NPC is modelled on.
package noppes.npcs.entity.data;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

import noppes.npcs.entity.EntityNPCInterface;

public class ModelData {
    private EntityType<?> entityType;
    private LivingEntity entity;

    /** What a user picks in the NPC editor: null means the plain humanoid model. */
    public void setEntity(EntityType<?> type) {
        entityType = type;
        entity = null;
    }

    /** The entity the NPC is drawn as, created through its registered type; null for the humanoid model. */
    public LivingEntity getEntity(EntityNPCInterface npc) {
        if (entityType == null) return null;
        if (entity == null) entity = (LivingEntity) entityType.m_20615_(npc.m_9236_());
        return entity;
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("EntityName", entityType == null ? "" : entityType.name);
        return tag;
    }
}
