package bin.cnpcobj;

import bin.cnpcobj.entity.EntityObjModel;
import bin.cnpcobj.entity.ObjEntityRegistry;
import bin.cnpcobj.model.ObjConfig;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

import noppes.npcs.entity.EntityCustomNpc;

/** Shared pieces of the tests: the test model, a script-style call by name, an NPC modelled on the OBJ mob. */
public final class TestSupport {
    public static final String SHAPE = "testmod:models/shape.obj";

    private static EntityType<EntityObjModel> objModelType;

    private TestSupport() {
    }

    public static ObjConfig shape() {
        ObjConfig cfg = new ObjConfig();
        cfg.objPath = SHAPE;
        return cfg;
    }

    /** Calls a public method by name, as a script does. */
    public static Object call(Object target, String name, Object... args) throws Throwable {
        // The first public method with a matching name and argument count wins. Overloads of the
        // same arity are not told apart by type.
        Method m = Arrays.stream(target.getClass().getMethods())
                .filter(x -> x.getName().equals(name) && x.getParameterCount() == args.length)
                .findFirst().orElseThrow(() -> new NoSuchMethodException(name));
        try {
            return m.invoke(target, args);
        } catch (InvocationTargetException e) {
            // Rethrows the method's own exception, so tests see it as a script would, not wrapped
            // in InvocationTargetException.
            throw e.getCause();
        }
    }

    /** The entity type the mod registers, registered through its own RegisterEvent handler. */
    public static synchronized EntityType<EntityObjModel> objModelType() {
        // Registered once and cached. It is synchronized so every caller gets the same EntityType
        // instance.
        if (objModelType == null) {
            ForgeRegistry<EntityType<?>> registry = new ForgeRegistry<>();
            ObjEntityRegistry.register(new RegisterEvent(ForgeRegistries.Keys.ENTITY_TYPES, registry));
            @SuppressWarnings("unchecked")
            EntityType<EntityObjModel> type = (EntityType<EntityObjModel>) registry.getValue(ObjEntityRegistry.ID);
            objModelType = type;
        }
        return objModelType;
    }

    /** A custom NPC whose model entity is the OBJ mob, as a user picks it in the editor. */
    public static EntityCustomNpc objNpc() {
        EntityCustomNpc npc = new EntityCustomNpc(new Level());
        // Picking the registered OBJ type as the model entity is what makes the editor offer the
        // OBJ screen for this NPC.
        npc.modelData.setEntity(objModelType());
        return npc;
    }
}
