// Stand-in for the NPC host mod's AssetsFinder: lists assets/<ns>/<folder>/**<extension> on the class path.
package noppes.npcs.shared.client.util;

import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

/**
 * Lists the entries of every jar, or walks every directory, that holds an assets folder on the
 * class path, and keeps the paths shaped assets/<ns>/<folder>/...<extension> as resource
 * locations.
 */
public class AssetsFinder {
    public static List<ResourceLocation> find(String folder, String extension) throws IOException {
        Set<String> paths = new LinkedHashSet<>();
        for (URL url : Collections.list(AssetsFinder.class.getClassLoader().getResources("assets"))) {
            if (url.getProtocol().equals("jar")) {
                ((JarURLConnection) url.openConnection()).getJarFile().stream()
                        .forEach(entry -> paths.add(entry.getName()));
            } else {
                try (Stream<Path> files = Files.walk(Path.of(url.toURI()).getParent())) {
                    Path root = Path.of(url.toURI()).getParent();
                    files.forEach(p -> paths.add(root.relativize(p).toString().replace('\\', '/')));
                } catch (URISyntaxException e) {
                    throw new IOException(e);
                }
            }
        }
        List<ResourceLocation> out = new ArrayList<>();
        for (String p : paths) {
            // assets/<ns>/<folder>/...<extension>
            String[] parts = p.split("/", 3);
            if (parts.length < 3 || !parts[0].equals("assets") || !parts[2].startsWith(folder + "/")
                    || !p.endsWith(extension)) continue;
            ResourceLocation rl = ResourceLocation.m_135820_(parts[1] + ":" + parts[2]);
            if (rl != null) out.add(rl);
        }
        return out;
    }
}
