package bin.cnpcobj.mixin;

import bin.cnpcobj.model.ObjConfig;

/**
 * Implemented by the DataDisplay mixin to expose the NPC's {@link ObjConfig}.
 */
public interface IObjDisplay {
    /**
     * Never null; the mixin always creates a config.
     */
    ObjConfig getObjConfig();
    boolean hasObjModel();
}
