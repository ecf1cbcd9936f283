/*
 * Registers an entity type for EntityObjModel on the Forge MOD event bus and supplies its
 * attribute set. register is called for each registry's RegisterEvent, keeps only the entity-type
 * one, builds the type and registers it under ID. Forge then fills objModelEntity through the
 * @ObjectHolder, and attributes() reads that field when the attribute-creation event arrives. The
 * holder's string must stay equal to ID's string form, or the field is never filled.
 */
package bin.cnpcobj.entity;

import bin.cnpcobj.CnpcObj;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ObjectHolder;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Registers the {@code cnpcobj:objmodelentity} entity type and its attributes
 * on the MOD event bus.
 */
@Mod.EventBusSubscriber(modid = CnpcObj.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ObjEntityRegistry {

    public static final String NAME = "objmodelentity";
    public static final ResourceLocation ID =
            new ResourceLocation(CnpcObj.MOD_ID, NAME);

    @ObjectHolder(registryName = "entity_type", value = "cnpcobj:objmodelentity")
    public static EntityType<EntityObjModel> objModelEntity;

    @SubscribeEvent
    public static void register(RegisterEvent event) {
        // RegisterEvent fires once per registry, so every registry other than entity types returns
        // here untouched.
        if (event.getRegistryKey() != ForgeRegistries.Keys.ENTITY_TYPES) return;

        EntityType<EntityObjModel> e = EntityType.Builder
                .m_20704_(EntityObjModel::new, MobCategory.MISC)
                .m_20699_(0.6F, 1.8F)
                .setTrackingRange(64)
                .setUpdateInterval(10)
                .setShouldReceiveVelocityUpdates(false)
                .m_20702_(64)
                .m_20712_(ID.toString());
        // The key used here has to match the @ObjectHolder value above, since that holder is the
        // only way objModelEntity gets its value.
        event.getForgeRegistry().register(ID, e);
    }

    @SubscribeEvent
    public static void attributes(EntityAttributeCreationEvent event) {
        // Relies on objModelEntity already holding the registered type; the attribute set comes
        // from EntityObjModel.createAttributes.
        event.put(objModelEntity, EntityObjModel.createAttributes().m_22265_());
    }
}
