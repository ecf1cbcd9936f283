/*
 * Keeps three process-wide lists of asset paths, one per file suffix: set replaces all three and
 * get returns one by suffix. Until set is first called, every lookup returns an empty list.
 */
package bin.cnpcobj.model;

import java.util.Collections;
import java.util.List;

/**
 * Содержит списки моделей (.obj), материалов (.mtl) и текстур (.png),
 * доступные по суффиксу файла
 */

public final class ObjAssetIndex {

    /**
     * Volatile, so a thread that calls get after set sees the new list; List.copyOf stores an
     * unmodifiable copy, so callers cannot change the index through what get returns.
     */
    private static volatile List<String> objFiles  = Collections.emptyList();
    private static volatile List<String> mtlFiles  = Collections.emptyList();
    private static volatile List<String> pngFiles  = Collections.emptyList();

    private ObjAssetIndex() {
    }

    public static void set(List<String> objs, List<String> mtls, List<String> pngs) {
        objFiles = List.copyOf(objs);
        mtlFiles = List.copyOf(mtls);
        pngFiles = List.copyOf(pngs);
    }
    
    /**
     * The suffix must match exactly, leading dot included, so "obj" or ".OBJ" gives an empty list,
     * and a null suffix throws from the string switch.
     */
    public static List<String> get(String suffix) {
        return switch (suffix) {
            case ".obj" -> objFiles;
            case ".mtl" -> mtlFiles;
            case ".png" -> pngFiles;
            default -> Collections.emptyList();
        };
    }
}
