// Stand-in for Forge's EntityAttributeCreationEvent: collects each living entity type's attributes.
package net.minecraftforge.event.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraftforge.eventbus.api.Event;

public class EntityAttributeCreationEvent extends Event {
    public final Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes = new LinkedHashMap<>();

    /**
     * Forge also rejects types with vanilla attributes; here only null is checked.
     */
    public void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
        if (type == null) throw new NullPointerException("attributes put for a null entity type");
        attributes.put(type, supplier);
    }
}
