package bin.cnpcobj.mixin;

import bin.cnpcobj.model.ObjConfig;

/**
 * Exposes the {@link ObjConfig} attached to a scripted tile entity or item
 * wrapper.
 */
public interface IObjHolder {
    /**
     * Callers here assume a non-null config.
     */
    ObjConfig getObjConfig();
}
