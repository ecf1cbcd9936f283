package bin.cnpcobj.model;

import net.minecraft.resources.ResourceLocation;

/**
 * A parsed OBJ: triangleCount triangles of 3 vertices, 8 floats each (position, UV, normal),
 * the texture found for it (or null) and the bounds of its positions.
 */
public final class ObjMesh {

    /**
     * Each triangle takes 24 floats. Corner c of triangle t starts at t * 24 + c * 8, with UV at
     * +3 and the normal at +5.
     */
    public final float[] data;
    public final int triangleCount;
    public final ResourceLocation texture;
    public final float minX, minY, minZ, maxX, maxY, maxZ;

    public ObjMesh(float[] data, int triangleCount, ResourceLocation texture,
                   float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
        this.data = data;
        this.triangleCount = triangleCount;
        this.texture = texture;
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    /** Nothing to draw: no triangles. */
    public boolean isEmpty() {
        // A negative count is treated as empty too.
        return triangleCount <= 0;
    }
}
