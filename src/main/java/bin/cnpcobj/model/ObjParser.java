/*
 * Loads an OBJ resource through the client resource manager, collects its v, vt and vn records,
 * and splits each face into triangles of 1-based index triples. The triangles are then flattened
 * into one float array of eight floats per vertex (position, UV, normal) while the bounding box is
 * tracked. The texture comes from texOverride, or else from the first map_Kd of the MTL named by
 * mtlOverride or by the file's mtllib line. A missing file, a read failure or a file without
 * usable faces is logged and yields null.
 */
package bin.cnpcobj.model;

import bin.cnpcobj.CnpcObj;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Разбирает файл .obj (и текстуру из .mtl) в массив вершин ObjMesh:
 * позиция, UV и нормаль на каждую вершину треугольника
 */

@OnlyIn(Dist.CLIENT)
public final class ObjParser {

    /**
     * Three vertices per triangle; with eight floats per vertex this sizes the output array.
     */
    private static final int VERTS = 3;

    private ObjParser() {
    }

    public static ObjMesh parse(ResourceLocation objLoc,
                                ResourceLocation mtlOverride,
                                ResourceLocation texOverride) {
        ResourceManager rm = Minecraft.m_91087_().m_91098_();
        Resource res = rm.m_213713_(objLoc).orElse(null);
        if (res == null) {
            CnpcObj.LOGGER.warn("OBJ not found: {}", objLoc);
            return null;
        }

        List<float[]> positions = new ArrayList<>();
        List<float[]> uvs = new ArrayList<>();
        List<float[]> normals = new ArrayList<>();
        // Each triangle holds nine ints: position, UV and normal index for each of its three
        // corners, 1-based, with 0 meaning none.
        List<int[]> triangles = new ArrayList<>();
        String mtllib = null;

        try (InputStream in = res.m_215507_();
             BufferedReader br = new BufferedReader(
                     new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = br.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.charAt(0) == '#') continue;

                // The prefixes include a space, so "vt" and "vn" lines never match "v ", and a
                // keyword followed by a tab matches no branch and is skipped.
                if (line.startsWith("v ")) {
                    String[] parts = line.split("\\s+");
                    // A record with too few fields is dropped without a placeholder, so later face
                    // indices count only the records that were kept.
                    if (parts.length >= 4) {
                        positions.add(new float[]{
                                toFloat(parts[1]), toFloat(parts[2]), toFloat(parts[3])});
                    }
                } else if (line.startsWith("vt ")) {
                    String[] parts = line.split("\\s+");
                    if (parts.length >= 3) {
                        uvs.add(new float[]{
                                toFloat(parts[1]), toFloat(parts[2])});
                    }
                } else if (line.startsWith("vn ")) {
                    String[] parts = line.split("\\s+");
                    if (parts.length >= 4) {
                        normals.add(new float[]{
                                toFloat(parts[1]), toFloat(parts[2]), toFloat(parts[3])});
                    }
                } else if (line.startsWith("f ")) {
                    // Corners are resolved now, against the counts read so far, so a negative
                    // index refers to records that appear before this face.
                    String[] corners = line.substring(2).trim().split("\\s+");
                    if (corners.length < 3) continue;
                    int[][] verts = new int[corners.length][];
                    for (int i = 0; i < corners.length; i++) {
                        verts[i] = faceVertex(corners[i], positions.size(), uvs.size(), normals.size());
                    }
                    // Многоугольник разбивается веером треугольников от первой вершины
                    for (int i = 1; i + 1 < corners.length; i++) {
                        // For a quad with corners 0 to 3 the loop yields (0,1,2) and (0,2,3); an
                        // n-sided face gives n-2 triangles.
                        triangles.add(new int[]{
                                verts[0][0], verts[0][1], verts[0][2],
                                verts[i][0], verts[i][1], verts[i][2],
                                verts[i + 1][0], verts[i + 1][1], verts[i + 1][2]});
                    }
                } else if (line.startsWith("mtllib ")) {
                    // If the file has several mtllib lines, the last one read is used.
                    mtllib = line.substring(7).trim();
                }
            }
        } catch (Exception e) {
            CnpcObj.LOGGER.warn("Failed to read OBJ {}", objLoc, e);
            return null;
        }

        if (triangles.isEmpty()) {
            CnpcObj.LOGGER.warn("OBJ has no faces: {}", objLoc);
            return null;
        }

        // Precedence: texOverride, then mtlOverride, then mtllib resolved beside the OBJ; for
        // example, "ns:models/chair.obj" with "mtllib chair.mtl" gives "ns:models/chair.mtl". The
        // texture may remain null.
        ResourceLocation texture = texOverride;
        if (texture == null) {
            ResourceLocation mtlLoc = mtlOverride;
            if (mtlLoc == null && mtllib != null) mtlLoc = sibling(objLoc, mtllib);
            if (mtlLoc != null) texture = firstMtlTexture(rm, mtlLoc);
        }

        // Layout per vertex is x, y, z, u, v, nx, ny, nz; ten triangles need 10*3*8 = 240 floats.
        float[] out = new float[triangles.size() * VERTS * 8];
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, minZ = Float.MAX_VALUE;
        // The maximums start at -MAX_VALUE, not Float.MIN_VALUE (the smallest positive float), so
        // the first vertex sets both bounds.
        float maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE, maxZ = -Float.MAX_VALUE;
        int outPos = 0;

        for (int[] tri : triangles) {
            float[] faceN = null;
            // A flat normal is computed only when some corner's normal index is 0 or less; a
            // positive index past the vn count gets no face normal and falls back to (0,1,0)
            // below.
            if (tri[2] <= 0 || tri[5] <= 0 || tri[8] <= 0) {
                faceN = faceNormal(positions, tri[0], tri[3], tri[6]);
            }
            for (int k = 0; k < VERTS; k++) {
                int vi = tri[k * 3];
                int ti = tri[k * 3 + 1];
                int ni = tri[k * 3 + 2];

                float[] pos = get(positions, vi);
                // An index outside the position list becomes the origin, which keeps the
                // eight-float layout and also counts toward the bounding box.
                if (pos == null) pos = new float[]{0, 0, 0};
                out[outPos++] = pos[0];
                out[outPos++] = pos[1];
                out[outPos++] = pos[2];

                float[] uv = get(uvs, ti);
                if (uv == null) {
                    out[outPos++] = 0f;
                    out[outPos++] = 0f;
                } else {
                    out[outPos++] = uv[0];
                    // OBJ texture coordinates count v from the bottom of the image, so v is
                    // flipped to count from the top; for example, vt 0.25 0.8 is stored as (0.25,
                    // 0.2).
                    out[outPos++] = 1f - uv[1];
                }

                float[] nor = get(normals, ni);
                if (nor == null) {
                    nor = faceN != null ? faceN : new float[]{0f, 1f, 0f};
                }
                out[outPos++] = nor[0];
                out[outPos++] = nor[1];
                out[outPos++] = nor[2];

                minX = Math.min(minX, pos[0]);
                minY = Math.min(minY, pos[1]);
                minZ = Math.min(minZ, pos[2]);
                maxX = Math.max(maxX, pos[0]);
                maxY = Math.max(maxY, pos[1]);
                maxZ = Math.max(maxZ, pos[2]);
            }
        }

        CnpcObj.LOGGER.debug("Loaded OBJ {} (v={}, tris={}, tex={})",
                objLoc, positions.size(), triangles.size(), texture);
        return new ObjMesh(out, triangles.size(), texture,
                minX, minY, minZ, maxX, maxY, maxZ);
    }

    /**
     * map_Kd lines that come before any newmtl are ignored, and a second map_Kd within one
     * material replaces the first while keeping that material's place in the map.
     */
    private static ResourceLocation firstMtlTexture(ResourceManager rm, ResourceLocation mtlLoc) {
        Resource res = rm.m_213713_(mtlLoc).orElse(null);
        if (res == null) {
            CnpcObj.LOGGER.warn("MTL not found: {}", mtlLoc);
            return null;
        }
        Map<String, String> byMaterial = new LinkedHashMap<>();
        String current = null;
        try (InputStream in = res.m_215507_();
             BufferedReader br = new BufferedReader(
                     new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = br.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.charAt(0) == '#') continue;
                if (line.startsWith("newmtl ")) {
                    // Seven is the length of both "newmtl " and "map_Kd ", so the rest of the line
                    // after the keyword is taken whole.
                    current = line.substring(7).trim();
                } else if (line.startsWith("map_Kd ") && current != null) {
                    byMaterial.put(current, line.substring(7).trim());
                }
            }
        } catch (Exception e) {
            CnpcObj.LOGGER.warn("Failed to read MTL {}", mtlLoc, e);
            return null;
        }
        // Materials keep their file order, so with several materials the first one's map_Kd wins.
        for (String tex : byMaterial.values()) {
            ResourceLocation loc = toTexture(mtlLoc, tex);
            if (loc != null) return loc;
        }
        return null;
    }

    private static ResourceLocation toTexture(ResourceLocation mtlLoc, String raw) {
        if (raw == null || raw.isEmpty()) return null;
        // A value with a colon is read as a full namespace:path location; otherwise it is resolved
        // in the MTL's directory.
        if (raw.indexOf(':') >= 0) return ResourceLocation.m_135820_(raw);
        return sibling(mtlLoc, raw);
    }

    /**
     * Keeps the base namespace and directory and swaps in the file name; for example, base
     * "ns:a/b/c.mtl" with "t.png" gives "ns:a/b/t.png", and a base path without a slash gives just
     * "ns:t.png".
     */
    private static ResourceLocation sibling(ResourceLocation base, String fileName) {
        String path = base.m_135815_();
        int slash = path.lastIndexOf('/');
        String dir = slash >= 0 ? path.substring(0, slash + 1) : "";
        return ResourceLocation.m_135820_(base.m_135827_() + ":" + dir + fileName);
    }

    /**
     * Normalized cross product (p2-p1)×(p3-p1), so the direction follows the corner order by the
     * right-hand rule: (0,0,0), (1,0,0), (0,1,0) give (0,0,1). Missing positions or a length under
     * 1e-6 fall back to (0,1,0).
     */
    private static float[] faceNormal(List<float[]> pos, int a, int b, int c) {
        float[] p1 = get(pos, a), p2 = get(pos, b), p3 = get(pos, c);
        if (p1 == null || p2 == null || p3 == null) return new float[]{0f, 1f, 0f};
        float ux = p2[0] - p1[0], uy = p2[1] - p1[1], uz = p2[2] - p1[2];
        float vx = p3[0] - p1[0], vy = p3[1] - p1[1], vz = p3[2] - p1[2];
        float nx = uy * vz - uz * vy;
        float ny = uz * vx - ux * vz;
        float nz = ux * vy - uy * vx;
        float len = (float) Math.sqrt(nx * nx + ny * ny + nz * nz);
        if (len < 1e-6f) return new float[]{0f, 1f, 0f};
        return new float[]{nx / len, ny / len, nz / len};
    }

    /**
     * Indices are 1-based; 0, any value still negative, or one past the end returns null.
     */
    private static float[] get(List<float[]> list, int index1) {
        if (index1 <= 0 || index1 > list.size()) return null;
        return list.get(index1 - 1);
    }

    /**
     * Handles "v", "v/vt", "v//vn" and "v/vt/vn". In "3//5" the middle part is empty, so vt is 0;
     * split drops trailing empty strings, so "3/4/" yields no normal index.
     */
    private static int[] faceVertex(String token, int vCount, int vtCount, int vnCount) {
        String[] parts = token.split("/");
        int v = index(parts.length > 0 ? parts[0] : "", vCount);
        int vt = parts.length > 1 ? index(parts[1], vtCount) : 0;
        int vn = parts.length > 2 ? index(parts[2], vnCount) : 0;
        return new int[]{v, vt, vn};
    }

    // Отрицательные индексы OBJ отсчитываются от конца уже прочитанного списка
    private static int index(String s, int size) {
        // With eight records read, "-1" gives 8 (the last one) and "-9" gives 0, which get treats
        // as absent; text that is not a number also gives 0.
        if (s == null || s.isEmpty()) return 0;
        try {
            int i = Integer.parseInt(s);
            return i < 0 ? size + i + 1 : i;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A number that fails to parse reads as 0 instead of aborting the whole file.
     */
    private static float toFloat(String s) {
        try {
            return Float.parseFloat(s);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
