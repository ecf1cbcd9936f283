package bin.cnpcobj;

import bin.cnpcobj.command.ObjItemCommand;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** CnpcObj mod entry point. */
@Mod(CnpcObj.MOD_ID)
public class CnpcObj {
    /**
     * Also the logger name, so log output from this mod is tagged with the mod id.
     */
    public static final String MOD_ID = "cnpcobj";
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);

    /**
     * Only the command class is registered here; its handlers must be static for class
     * registration to work.
     */
    public CnpcObj() {
        // Register the command handlers on the Forge event bus.
        MinecraftForge.EVENT_BUS.register(ObjItemCommand.class);
    }
}
